package kr.co.tellevo.tomatoapp.model.rest;

/**
 * AddressInfo 모델과 동일 구조.
 */
public class AddressInfoEx extends AddressInfo {
}
