package com.JalneVio;

/**
 * 副屏 文字相关参数
 * @see ViceScrUtil
 */
public class TextArray
{
	/**
	 * Text i keeps x at index i*2 and y at i*2+1.
	 */
	static int[] Coordinate = new int[ViceScrUtil.MAX_TEXT_COUNT * 2]; // 每条文字坐标
	static String[] Content = new String[ViceScrUtil.MAX_TEXT_COUNT]; // 每条文字内容
	static int[] Font = new int[ViceScrUtil.MAX_TEXT_COUNT]; // 每条文字字号
	static int[] Align = new int[ViceScrUtil.MAX_TEXT_COUNT]; // 每条文字对齐方式
	static int[] params = new int[2]; // 控制参数
}
