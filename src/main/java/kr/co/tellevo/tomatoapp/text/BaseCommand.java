package kr.co.tellevo.tomatoapp.text;

public interface BaseCommand {
	String EXTRA_WEBVIEW_TITLE	= "EXTRA_WEBVIEW_TITLE";
	String EXTRA_WEBVIEW_URL = "EXTRA_WEBVIEW_URL";
	String EXTRA_WEBVIEW_DEEPLINK_SEQ = "EXTRA_WEBVIEW_DEEPLINK_SEQ";
	String NOTIFICATION_CHANNEL_ID 	= "TOMATO_CHANNEL_ID";

	String EXTRA_WEBVIEW_NEXT_URL = "NextUrl";

	String APP_ETC			= "app:";
	String APP_RUNBACKPRESS	= "app:runBackpress";
	String APP_ENTER_LOGIN_PAGE = "app:enterLoginPage:";
	String APP_GET_DEVICE_INFO = "app:getDeviceInfo:";
	String OP_MSHP_NOTI_NO = "OP_MSHP_NOTI_NO";

	//block scheme link
	String APP_BLOCKBACKPRESS = "app:blockBackpress";
	String APP_BLOCKBACKPRESS_MESSAGE = "app:blockBackpress:";

	//page 이동 스키마
	String APP_LINK_BOOKMARK 	= "app:bookmark";
	String APP_LINK_PHOTO	= "app:photo";
	String APP_LINK_POST_NUM	= "app:postNum";
	String APP_LINK_SCAN	= "app:scan";
	String APP_LINK_PAGEBACK	= "app:pageBack";
	String APP_LINK_LOGOUT	= "app:logout";
	String APP_LINK_RELOAD	= "app:reload:";
	String APP_LINK_MAP		= "app:map";
	String APP_LINK_VERSION	= "app:version:";
	String APP_LINK_HOME = "app:home";
	String APP_LINK_HOME_ADDRESS = "app:home:address";
	String APP_LINK_STORE_SELECT = "app:storeSelect:";
	String APP_LINK_CASHIER = "app:cashier:";
	String APP_LINK_ADDRESS = "app:address";
	String APP_LINK_TOAST = "app:toast:";
	String APP_LINK_IMG_VIEW_PAGER = "app:imgViewPager:";
	String APP_LINK_MODIFY_ID   = "app:mobModify:";
	String APP_LINK_MODIFY_PASSWORD    = "app:pwModify:";
	String APP_LINK_CALL_MART = "app:callmart:";
	String APP_LINK_DIRECT = "app:direct:";
	String APP_LINK_STORE_CHANGE = "app:strcd:";
	String APP_LINK_POPUP = "app:popup:";
	String APP_LINK_FILE_PATH = "app:FilePath:";
	String APP_LINK_PAY = "app:pay:";
	String APP_LINK_KAKAO_LOGIN = "app:kakaoLogin";
	String APP_LINK_NAVER_LOGIN = "app:naverLogin";
	String APP_LINK_FAIL_LOGIN = "app:failLogin";
	String APP_MART_SEARCH = "app:martSearch";


	// 로그인 체크관련 명령어
	String APP_LINK_LOGIN_DO              	= "/login.do";
	String APP_LINK_JOIN_FIN_DO           	= "/mem/memJoinFin.do";       //회원가입 페이지
	String APP_LINK_HOME_DO               	= "/home.do";                 //메인페이지
	String APP_LINK_INTRO_PAGE_DO         	= "/introPage.do";
	String APP_LINK_MY_MODIFY_INFO_DO     	= "/myModiInfo.do";	//회원정보
	String APP_LINK_GOD_DETAIL_DO         	= "/godDetail.do";	//상세보기
	String APP_LINK_GOD               	    = "/god/";	//신상품
	String APP_LINK_AUTO_LOGIN_DO           = "/autoLogin.do";
	String APP_LINK_ABOUT_BLANK = "about:blank";


	String PREF_NAME							= "PREFERENCE_TOMATO";					// 토마토
	String PREF_LOCATION_LATITUDE				= "PREFERENCE_TOMATOLOCATION_LATITUDE";		// 토마토 위치 위/경도
	String PREF_LOCATION_LONGITUDE				= "PREFERENCE_TOMATOLOCATION_LONGITUDE";
	String PREF_LOCATION_ADDRESS				= "PREFERENCE_TOMATOLOCATION_ADDRESS";		// 토마토 위치 주소
	String PREF_LOCATION_ROAD_ADDRESS			= "PREFERENCE_TOMATOLOCATION_ROAD_ADDRESS";		// 토마토 위치 도로명주소
	String PREF_LOCATION_ZIP_NO					= "PREFERENCE_TOMATOLOCATION_ZIP_NO";		// 토마토 위치 우편번호
	String PREF_LOCATION_DETAIL_ADDRESS			= "PREFERENCE_TOMATOLOCATION_DETAIL_ADDRESS";		// 토마토 위치 상세주소
	String PREF_LOCATION_ADDRESS_NAME			= "PREFERENCE_TOMATOLOCATION_ADDRESS_NAME";		// 토마토 위치 장소명
	String PREF_LOCATION_STR_CD					= "PREFERENCE_TOMATOLOCATION_STR_CD";	// 토마토 위치 매장코드
	String PREF_LOCATION_H_CODE					= "PREFERENCE_TOMATOLOCATION_H_CODE";	// 토마토 위치 법정동 코드

	String PREF_SIGN_IN_AUTO_YN					= "PREFERENCE_TOMATOSIGN_IN_AUTO_YN";			// 토마토 자동로그인 처리 여부
	String PREF_SIGN_IN_ID						= "PREFERENCE_TOMATOSIGN_IN_ID";					// 토마토 자동로그인 아이디
	String PREF_SIGN_IN_PW						= "PREFERENCE_TOMATOSIGN_IN_PW";					// 토마토 자동로그인 비밀번호
	String PREF_SIGN_IN_RAN_MSHP_ID				= "PREFERENCE_TOMATOSIGN_IN_RAN_MSHP_ID";					// 토마토 자동로그인 아이디
	String PREF_SIGN_IN_TP						= "PREFERENCE_TOMATOSIGN_IN_TP";			// 토마토 자동로그인 로그인 구분

	//딥링크 관련 프리퍼런스
	String PREF_CHECK_DEEP_LINK					= "PREFERENCE_TOMATOCHECK_DEEP_LINK";
	String PREF_RESTART_TYPE					= "PREFERENCE_TOMATORESTART_TYPE";

	int PREF_RESTART_TYPE_NOT					= 0;	//실행 된 적이 없음
	int PREF_RESTART_TYPE_SPLASH				= 1;	//스플래쉬에서 실행 됨

	//매장선택 관련 프리퍼런스
	String PREF_BAR_MSHP_ID						= "PREFERENCE_TOMATOBAR_MSHP_ID";					// 토마토 마트 바코드 아이디
	String PREF_SHAKE_ENABLED					= "PREFERENCE_TOMATOSHAKE_ENABLED";
	String PREF_CHECK_FIRST						= "PREFERENCE_TOMATOCHECK_FIRST";
	String PREF_CONNECTION_SERVER_INFO						= "PREFERENCE_TOMATOCONNECTION_SERVER_INFO";		//서버 선택 관련 프리퍼런스
	String PREF_BASE_ADDRESS_CHECK_BOX_STATUS = "PREFERENCE_TOMATOBASE_ADDRESS_CHECK_BOX_STATUS";


	//백그라운드로 내려간 시간
	String PREF_BACKGROUND_PAUSE_TIME			= "PREFERENCE_TOMATOBACKGROUND_PAUSE_TIME";	// 백그라운드로 내려간 시간

	String PREF_LOGIN_TOKEN					= "PREFERENCE_TOMATOLOGIN_TOKEN";	// 로그인 토큰값

	//API RESPONSE 리스폰스 리졀트 값
	String RESPONSE_RESULT_SUCCESS = "SUCCESS";

	String CMD_DIRECT_TYPE			= "directType";		//딥링크 타입 값
	String CMD_DIRECT_STRING		= "directString";	//딥링크 딥링크 문자열
	String CMD_STR_CD		        = "STR_CD";	        //스토어 코드


	String BLOCK_BACKPRESS = "blockBackpress";
}
