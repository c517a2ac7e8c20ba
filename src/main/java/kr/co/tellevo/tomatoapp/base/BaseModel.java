/*
 * Holds a response's result code and message, exposed only through getters.
 */
package kr.co.tellevo.tomatoapp.base;

/**
 * 기본 모델 객체
 *
 */
public class BaseModel {

    private String RST_CD;
    private String RST_MSG;

    public String getRST_CD() {
        return RST_CD;
    }

    public String getRST_MSG() {
        return RST_MSG;
    }
}
