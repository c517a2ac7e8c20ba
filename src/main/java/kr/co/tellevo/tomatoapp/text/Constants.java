package kr.co.tellevo.tomatoapp.text;

public interface Constants {
	String DEFAULT_LOCATION_ADDRESS 		= "서울특별시 중구 세종대로 110";
	String DEFAULT_LOCATION_ADDRESS_CD 		= "";
	double DEFAULT_LOCATION_LATITUDE		= 37.566470;	// 위도
	double DEFAULT_LOCATION_LONGITUDE		= 126.977963;	// 경도

	int DIALOG_ID_DEFAULT 					= 100;
	int DIALOG_ID_LOGIN 					= 101;
	int DIALOG_ID_LOCATION 					= 140;		//위치권한 요청(팝업)


	int ACTIVITY_CALL_ID_WEBVIEW			= 1000;		// VIEW PAGE
	int ACTIVITY_CALL_ID_INTRO_MAP			= 1200;		// INTRO MAP PAGE
	int ACTIVITY_CALL_ID_INTRO_PAGE			= 1100;		// INTRO PAGE
	int ACTIVITY_CALL_ID_SEARCH_ADDRESS		= 1300;		// SEARCH ADDRESS
	int ACTIVITY_CALL_ID_SCANNER			= 1400;		// SCANNER

	String FRAGMENT_ID_ADDRESS_SEARCH		= "3000";  // 주소찾기

	//각 타입별로 지정할 수 있는 팝업
	int DIALOG_SYSTEM_CHECK					= 999;
	int DIALOG_APP_UPDATE					= 900;

	int PERMISSION_REQUEST_CODE 		= 2200;	// 퍼미션 요청
	int PERMISSION_REQUEST_DOWNLOAD 		= 2300;	// Download 퍼미션 요청

	int ACTION_LOCATION_SOURCE_SETTINGS 	= 9000;	// GPS 설정창 띄우기

	int LOAD_URL_LOGIN = 1000;
	int LOAD_URL_SNS_LOGIN = 1100;
	int LOAD_URL_UPLOAD_FILE = 1300;
	int LOAD_URL_DEEP_LINK_SEQ = 1400;


	int REQUEST_GALLERY_CODE = 2000;
	int REQUEST_CAMERA_CODE = 2100;
	int REQUEST_CODE_THEPAY = 3000;
	String ERROR_UNKNOWN_CODE = "9999";
	String ERROR_UNKNOWN_MESSAGE = "알 수 없는 오류";


	String SEARCH_DISTINCE_2000				= "2000";		// 주변 검색 범위
	String SEARCH_DISTINCE_10000			= "10000";		// 주변 검색 범위
	String SEARCH_DISTINCE_30000			= "30000";		// 주변 검색 범위

	String DIRECT_TYPE_HOME 				= "00";			// 홈 이동
	String DIRECT_TYPE_PUSH 				= "01";			// 푸시 연동
	String DIRECT_TYPE_DEEP_LINK 			= "02";			// DeepLink
	String DIRECT_TYPE_CHANGE_MART_DEEP_LINK 			= "04";			// DeepLink 매장 변경 요청 04
	String DIRECT_TYPE_QRCode_DEEP_LINK 			= "05";			// DeepLink QRcode 요청 05

	String NOTIFICATION_CHANNEL_NAME 	= "TomatoChannel";

	String ACTIVITY_RESULT_SEARCH_ADDRESS		= "3000";			// 주소검색 Result
}
