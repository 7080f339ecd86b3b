/*
 * Static helpers turn numbers, dates and packed IP ints into display strings, and turn strings
 * back into dates. Numbers go through toString and then Double.valueOf before formatting. Each
 * date call builds its own SimpleDateFormat, and the short overloads just pass a fixed pattern to
 * the general ones.
 */
package com.dalvitix.common;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertMethod {
    /// <summary>
    /// 显示到小数点后2位
    /// </summary>
    /// <param name="m_Num"></param>
    /// <returns></returns>
    public static <T> String convertTo2Num(T m_Num)
    {
        // Groups by thousands and always shows two decimals, e.g. 1234567.891 gives
        // "1,234,567.89".
        DecimalFormat decimal=new DecimalFormat( "##,###,###,###,##0.00" );//格式化设置
        // toString of m_Num must parse as a double, or Double.valueOf throws
        // NumberFormatException.
        String t_ReturnValue = decimal.format(Double.valueOf(m_Num.toString()));
        // A small negative such as -0.001 rounds to "-0.00", so it is shown as plain zero.
        if (t_ReturnValue.equals("-0.00")) {
            t_ReturnValue = "0.00";
        }
        return t_ReturnValue;
    }

    /// <summary>
    /// 保留至整数
    /// </summary>
    /// <param name="m_Num"></param>
    /// <returns></returns>
    public static <T> String convertTo0Num(T m_Num)
    {
        DecimalFormat decimal=new DecimalFormat( "##,###,###,###,##0" );//格式化设置
        String t_ReturnValue = decimal.format(Double.valueOf(m_Num.toString()));
        // For example -0.4 rounds to "-0", which is shown as "0".
        if (t_ReturnValue.equals("-0")) {
            t_ReturnValue = "0";
        }
        return t_ReturnValue;
    }

    /// <summary>
    /// 转换为日期
    /// </summary>
    /// <param name="m_StringDate"></param>
    /// <returns></returns>
    public static Date stringToDateLong(String m_StringDate)
    {
        return stringToDateLong(m_StringDate, "yyyy-MM-dd HH:mm:ss");
    }

    /// <summary>
    /// 转换为日期
    /// </summary>
    /// <param name="m_StringDate"></param>
    /// <param name="m_StringFormat"></param>
    /// <returns></returns>
    public static Date stringToDateLong(String m_StringDate, String m_StringFormat)
    {
        // A new formatter per call means no SimpleDateFormat instance is shared across threads.
        SimpleDateFormat formatter = new SimpleDateFormat(m_StringFormat);
        ParsePosition pos = new ParsePosition(0);
        // The parse overload that takes a ParsePosition returns null on a mismatch instead of
        // throwing, and it ignores text left after a match.
        return formatter.parse(m_StringDate, pos);
    }

    /// <summary>
    /// 将日期变短
    /// </summary>
    /// <param name="m_Date"></param>
    /// <returns></returns>
    public static String dateToShortDateString(Date m_Date)
    {
        return dateToFormattingString(m_Date, "yyyy-MM-dd");
    }

    /// <summary>
    /// 日期转指定格式字符串
    /// </summary>
    /// <param name="m_Date"></param>
    /// <param name="m_FormatString"></param>
    /// <returns></returns>
    public static String dateToFormattingString(Date m_Date, String m_FormatString)
    {

        SimpleDateFormat formatter = new SimpleDateFormat(m_FormatString);
        return formatter.format(m_Date);
    }

    /// <summary>
    /// 将整型IP地址转换为点IP地址
    /// </summary>
    /// <param name="m_IntIP"></param>
    /// <returns></returns>
    public static String intIPToIPV4String(int m_IntIP) {
        return new StringBuilder(String.valueOf((m_IntIP) & 0xFF))
                .append(".")
                .append((m_IntIP >> 8) & 0xFF)
                .append(".")
                .append((m_IntIP >> 16) & 0xFF)
                .append(".")
                .append((m_IntIP >> 24) & 0xFF)
                .toString();

    }
}
