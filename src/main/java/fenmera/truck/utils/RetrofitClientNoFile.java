package fenmera.truck.utils;

import fenmera.truck.interfaces.ICall;

/**
 * ICall on URL.RequestUrl with the pinned certificate (raw/app_fenmera_net): the same client as
 * RetrofitClient.
 */
public class RetrofitClientNoFile {

    public static ICall get(){
        return RetrofitClient.getRetro();
    }
}
