/*
 * Reuses the AddressInfo response shape unchanged under a separate type.
 */
package kr.co.tellevo.tomatoapp.model.rest;

public class RecentAddressInfo extends AddressInfo {
}
