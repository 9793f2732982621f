/*
 * Replaces the values read from two fields of the Constants class with fixed strings.
 */
package com.evtelix.miaole.common;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

// Overrides reads of the constants with this flavour's values
@Aspect
public class ConstantsPlugin {

    private static final String CLASS_NAME = "com.evtelix.tianyou.common.Constants";

    /**
     * Around advice on a field get that never proceeds, so woven reads see this return value
     * instead of the field's stored value.
     */
    @Around("get(* " + CLASS_NAME + ".H5_BASE_URL)")
    public String H5_BASE_URL(JoinPoint joinPoint) throws Throwable {
        return "https://h5.example";
    }

    @Around("get(* " + CLASS_NAME + ".QQ_CUSTOMER_SERVICE)")
    public String QQ_CUSTOMER_SERVICE(JoinPoint joinPoint) throws Throwable {
        return "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1";
    }

}
