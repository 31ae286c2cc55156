package com.JalneVio;

/**
 * 副屏 图片相关参数
 * @see ViceScrUtil
 */
public class ImageArray
{
	/**
	 * Four ints per image at i*4: x, y, width, height.
	 */
	static int[] Coor_size = new int[ViceScrUtil.MAX_IMG_COUNT * 4];
	static String[] paths = new String[ViceScrUtil.MAX_IMG_COUNT];
}
