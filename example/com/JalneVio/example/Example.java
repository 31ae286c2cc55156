/*
 * Puts two texts and one image into ViceScrUtil's buffers, displays them, prints the layout read
 * back from /sdcard/content with its separators made visible, then closes the screen.
 */
package com.JalneVio.example;

import android.content.ContextWrapper;

import com.JalneVio.ViceScrUtil;

/**
 * 副屏示例：两条文字、一张图片，显示后读回布局，再关闭副屏
 */
public class Example
{
	public static void main(String[] args)
	{
		// The buffers are static, so without cleaning, values set by an earlier caller would still
		// be shown.
		ViceScrUtil.TextBuffer_Clean();
		ViceScrUtil.ImageBuffer_Clean();
		ViceScrUtil.Add_TextCoord(0, 10, 20);
		ViceScrUtil.Add_Text(0, "Total");
		ViceScrUtil.Add_TextCoord(1, 10, 60);
		// 27 is not one of the font steps, so it snaps to the nearer one, 30.
		ViceScrUtil.Set_Font(1, 27);
		ViceScrUtil.Set_Align(1, ViceScrUtil.Align_Center);
		ViceScrUtil.Add_Text(1, "12.50");
		ViceScrUtil.Add_ImageCoord(0, 200, 10, 100, 100);
		ViceScrUtil.Add_Image(0, "/sdcard/logo.png");
		ViceScrUtil.Set_Params(1000, 3);
		ViceScrUtil.Display(new ContextWrapper(null));
		String layout = ViceScrUtil.readTagFromFile("/sdcard/content");
		System.out.println(layout.replace("\1", "\n\\1 ").replace("\2", " \\2 "));
		ViceScrUtil.Close(new ContextWrapper(null));
	}
}
