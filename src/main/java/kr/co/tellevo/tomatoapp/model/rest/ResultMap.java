/*
 * Generic wrapper that binds a typed payload to the RESULT_MAP key.
 */
package kr.co.tellevo.tomatoapp.model.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 공통 응답의 RESULT_MAP 항목
 */
public class ResultMap<T> implements Serializable {

	@SerializedName("RESULT_MAP")
	public T rsltMap;

}
