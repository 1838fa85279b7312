/*
 * Makes its subclasses Serializable and adds getStringTime, which turns epoch seconds into
 * milliseconds by multiplying by 1000, then formats the result with the given pattern.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseObj implements Serializable {
    public String getStringTime(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time * 1000L));
    }
}
