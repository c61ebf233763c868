/*
 * Shared color constants as packed ints; in Android's color-int layout the top byte is alpha. The
 * C-prefixed values all have zero color bytes and differ only in that alpha byte.
 */
package com.belnelia.teacher.utils.color;

public class MyColor {
	//字体颜色
    public static final int C100 = 0xff000000;

    public static final int C80  = 0xcc000000;

    public static final int C70  = 0xb2000000;

    public static final int C50  = 0x7f000000;

    public static final int C25  = 0x3f000000;


    //三种灰色
    public static final int paleGray   = 0xffEAEAEA;

    public static final int gray       = 0xff797B7E;

    public static final int black      = 0xff4A4A4A;

    public static final int slateBlue  = 0xff66aec4;

    public static final int oliveGreen = 0xff9ab26b;

    public static final int coral      = 0xffec6758;


    public static final int white = 0xffffffff;

    public static final int azureBlue = 0xff00a7f5;
}
