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
	static int[] Coordinate = new int[20 * 2]; // 每条文字坐标
	static String[] Content = new String[20]; // 每条文字内容
	static int[] Font = new int[20]; // 每条文字字号
	static int[] Align = new int[20]; // 每条文字对齐方式
	static int[] params = new int[2]; // 控制参数
}
