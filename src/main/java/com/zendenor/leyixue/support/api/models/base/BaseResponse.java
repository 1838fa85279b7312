package com.zendenor.leyixue.support.api.models.base;

import java.io.Serializable;

/**
 * The envelope of every server answer: resultCode 0 is success, 20 asks for VIP, TOKEN_LOST means
 * the login token is no longer valid. Each subclass holds its own data.
 */
public class BaseResponse implements Serializable {

    public static final int TOKEN_LOST = 401;

    public int resultCode;
    public String resultMessage;

    public boolean success() {
        return resultCode == 0;
    }

    public boolean tokenLost() {
        return resultCode == TOKEN_LOST;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
