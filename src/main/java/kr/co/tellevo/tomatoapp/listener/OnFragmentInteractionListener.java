/*
 * Callback contract that receives an arbitrary object from a fragment interaction.
 */
package kr.co.tellevo.tomatoapp.listener;

public interface OnFragmentInteractionListener {
	void onFragmentInteraction(Object o);
}
