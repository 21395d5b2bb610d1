package com.mellarex.owner.constant;

import android.os.Environment;

/**
 * @描述 常量
 */
public class Constant {

    // 拍照和裁剪头像的保存目录
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/owner";

    // 请求签名密钥，服务端校验同一个
    public static final String SIGN_KEY = "owner_sign";
}
