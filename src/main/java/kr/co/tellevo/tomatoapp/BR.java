package kr.co.tellevo.tomatoapp;

/**
 * Ids of the data-binding variables, as the binding classes in databinding/ use them.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int incViewModel = 2;

  public static final int viewModel = 3;
}
