package com.aldemex.yql.common.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for amounts (no binary floating-point error such as 0.1 * 3).
 */
public class BigDecimalDemo {

    public double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
