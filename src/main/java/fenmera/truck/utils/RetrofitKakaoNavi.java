package fenmera.truck.utils;

import fenmera.truck.constants.URL;
import fenmera.truck.interfaces.ICall;

/**
 * ICall on the Kakao Mobility directions API (URL.DAUM_NAVI_URL), with default trust.
 * The "Authorization: KakaoAK" header comes from the @Headers of the ICall methods.
 */
public class RetrofitKakaoNavi {

    public static ICall get(){
        return RetrofitKakao.getClient(URL.DAUM_NAVI_URL).create(ICall.class);
    }
}
