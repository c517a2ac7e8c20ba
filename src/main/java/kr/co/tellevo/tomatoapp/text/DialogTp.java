package kr.co.tellevo.tomatoapp.text;

public enum DialogTp {
	ALERT,		// 확인만
	CONFIRM		// 확인, 취소
}
