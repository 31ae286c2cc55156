/*
 * Collects text and image layout for a secondary screen in static arrays held by TextArray and
 * ImageArray, then joins them into one delimited string, writes it to /sdcard/content and starts
 * demo_png. Callers fill slots by index (0 to 19 for text, 0 to 2 for images) with the Add and Set
 * methods, then call Display. The state is global and shared by every caller, so a slot keeps its
 * values until TextBuffer_Clean or ImageBuffer_Clean resets it. Font_Top_Align and
 * Font_Bottom_Align shift stored y values in place from each slot's font size, so they only work
 * after coordinates and fonts are set.
 */
package com.JalneVio;

import android.content.Context;

import com.googlecode.droidwall.Api;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ViceScrUtil
{
	//对齐参数
	public static final int Align_None = 0;
	public static final int Align_Left = 1;
	public static final int Align_Right = 2;
	public static final int Align_Center = 3;

	//最大屏显参数
	public static final int MAX_TEXT_COUNT = 20;
	/**
	 * These limits size every array in TextArray and ImageArray and bound the index checks below,
	 * so changing one changes how many fields Display writes.
	 */
	public static final int MAX_IMG_COUNT = 3;

	//屏显最大、小字体参数 （FONT_SIZE1, FONT_SIZE6）
	public static final int FONT_SIZE1 = 12;
	public static final int FONT_SIZE2 = 16;
	public static final int FONT_SIZE3 = 20;
	public static final int FONT_SIZE4 = 24;
	public static final int FONT_SIZE5 = 30;
	public static final int FONT_SIZE6 = 40;

	/**
	 * 副屏添加文字坐标
	 * @param i
	 * @param coor_x
	 * @param coor_y
	 */
	public static void Add_TextCoord(int i, int coor_x, int coor_y)
	{
		// An index outside 0 to MAX_TEXT_COUNT-1 is ignored without any signal, and the
		// coordinates already stored stay as they were.
		if (i >= MAX_TEXT_COUNT || i < 0)
			return;
		TextArray.Coordinate[i * 2] = coor_x;
		TextArray.Coordinate[i * 2 + 1] = coor_y;
	}

	/**
	 * 副屏添加文字内容（默认16号字体）
	 * 默认对齐方式为不对齐
	 * @param i
	 * @param str
	 */
	public static void Add_Text(int i, String str)
	{
		if (i >= MAX_TEXT_COUNT || i < 0)
			return;
		TextArray.Content[i] = str;
		// The default applies only while the slot's font is still 0, so a size set earlier with
		// Set_Font survives a later Add_Text.
		if (TextArray.Font[i] == 0)
			TextArray.Font[i] = FONT_SIZE2;
	}

	/**
	 * 设置字号
	 * @param i
	 * @param Fontsize
	 */
	public static void Set_Font(int i, int Fontsize)
	{
		if (i >= MAX_TEXT_COUNT || i < 0)
			return;
		// Clamping first keeps the value in 12 to 40, so exactly one of the bands below can match;
		// once it snaps to a step, the later bands no longer apply. Example: 8 becomes 12 and 50
		// becomes 40.
		if (Fontsize < FONT_SIZE1)
			Fontsize = FONT_SIZE1;
		if (Fontsize > FONT_SIZE6)
			Fontsize = FONT_SIZE6;

		// The strict less-than sends a tie to the larger step: 14 is 2 from 12 and 2 from 16, so
		// it becomes 16; 13 becomes 12.
		if (Fontsize > FONT_SIZE1 && Fontsize < FONT_SIZE2)
		{
			if (Fontsize - FONT_SIZE1 < FONT_SIZE2 - Fontsize)
				Fontsize = FONT_SIZE1;
			else
				Fontsize = FONT_SIZE2;
		}
		if (Fontsize > FONT_SIZE2 && Fontsize < FONT_SIZE3)
		{
			if (Fontsize - FONT_SIZE2 < FONT_SIZE3 - Fontsize)
				Fontsize = FONT_SIZE2;
			else
				Fontsize = FONT_SIZE3;
		}
		if (Fontsize > FONT_SIZE3 && Fontsize < FONT_SIZE4)
		{
			if (Fontsize - FONT_SIZE3 < FONT_SIZE4 - Fontsize)
				Fontsize = FONT_SIZE3;
			else
				Fontsize = FONT_SIZE4;
		}
		if (Fontsize > FONT_SIZE4 && Fontsize < FONT_SIZE5)
		{
			if (Fontsize - FONT_SIZE4 < FONT_SIZE5 - Fontsize)
				Fontsize = FONT_SIZE4;
			else
				Fontsize = FONT_SIZE5;
		}
		if (Fontsize > FONT_SIZE5 && Fontsize < FONT_SIZE6)
		{
			if (Fontsize - FONT_SIZE5 < FONT_SIZE6 - Fontsize)
				Fontsize = FONT_SIZE5;
			else
				Fontsize = FONT_SIZE6;
		}

		TextArray.Font[i] = Fontsize;
	}

	/**
	 * 设置播报间隔、播报次数
	 * @param speriod
	 * @param times
	 */
	public static void Set_Params(int speriod, int times)
	{
		// Only negative values are replaced, with 1000 for the period and 0 for the count; zero
		// passes through unchanged.
		if (speriod < 0)
			speriod = 1000;
		if (times < 0)
			times = 0;
		TextArray.params[0] = speriod;
		TextArray.params[1] = times;
	}

	/**
	 * 设置对齐
	 * @param i
	 * @param align
	 *        对齐参数范围（Align_None, Align_Center） 注：强烈建议用常量设置
	 */
	public static void Set_Align(int i, int align)
	{
		if (i >= MAX_TEXT_COUNT || i < 0)
			return;

		// An align value outside 0 to 3 is dropped, and the slot keeps its previous alignment.
		if (align < Align_None || align > Align_Center)
			return;
		TextArray.Align[i] = align;
	}

	/**
	 * 副屏添加图片坐标
	 * @param i
	 * @param coor_x
	 * @param coor_y
	 */
	public static void Add_ImageCoord(int i, int coor_x, int coor_y, int width, int height)
	{
		if (i >= MAX_IMG_COUNT || i < 0)
			return;
		ImageArray.Coor_size[i * 4] = coor_x;
		ImageArray.Coor_size[i * 4 + 1] = coor_y;
		ImageArray.Coor_size[i * 4 + 2] = width;
		ImageArray.Coor_size[i * 4 + 3] = height;
	}

	/**
	 * 副屏添加图片内容
	 * @param i
	 * @param path
	 */
	public static void Add_Image(int i, String path)
	{
		if (i >= MAX_IMG_COUNT || i < 0)
			return;
		ImageArray.paths[i] = path;
	}

	/**
	 * 将文字、图片参数写入文件并启动副屏显示程序
	 * @param context
	 */
	public static void Display(Context context)
	{
		// The output has seven sections; every section except the first starts with \1. Within a
		// section, \2 separates fields.
		String Coor_Str = "";
		String Content_Str = "\1";
		String Font_Str = "\1";
		String Align_Str = "\1";
		String Img_Coor_Str = "\1";
		String Img_Str = "\1";
		String Params_Str = "\1";
		

		// The integer arrays put \2 only between values, so the 40 text coordinates give 40 fields
		// with 39 separators.
		for (int i = 0; i < TextArray.Coordinate.length; i++)
		{
			Coor_Str += TextArray.Coordinate[i];
			if (i < TextArray.Coordinate.length - 1)
				Coor_Str += '\2';
		}

		// The string arrays add \2 after every entry, the last one included, and a null entry
		// becomes an empty field. The field count therefore stays fixed whether or not a slot was
		// filled.
		for (int i = 0; i < TextArray.Content.length; i++)
		{
			if (TextArray.Content[i] != null)
			{
				Content_Str += TextArray.Content[i];
				Content_Str += '\2';
			}
			else
			{
				Content_Str += '\2';
			}
		}

		for (int i = 0; i < TextArray.Font.length; i++)
		{
			Font_Str += TextArray.Font[i];
			if (i < TextArray.Font.length - 1)
				Font_Str += '\2';
		}

		for (int i = 0; i < TextArray.Align.length; i++)
		{
			Align_Str += TextArray.Align[i];
			if (i < TextArray.Align.length - 1)
				Align_Str += '\2';
		}

		for (int i = 0; i < ImageArray.Coor_size.length; i++)
		{
			Img_Coor_Str += ImageArray.Coor_size[i];
			if (i < ImageArray.Coor_size.length - 1)
				Img_Coor_Str += '\2';
		}

		for (int i = 0; i < ImageArray.paths.length; i++)
		{
			if (ImageArray.paths[i] != null)
			{
				Img_Str += ImageArray.paths[i];
				Img_Str = Img_Str + '\2';
			}
			else
			{
				Img_Str += '\2';
			}
		}
		// Example: period 1000 and times 3 give the section \1 1000 \2 3, written without spaces.
		Params_Str = Params_Str + TextArray.params[0] + '\2' + TextArray.params[1];
		String total = Coor_Str + Content_Str + Font_Str + Align_Str
				+ Img_Coor_Str + Img_Str + Params_Str;

		// The file is rewritten on each call, and the program started below is given only
		// telpo.png as an argument.
		writeTagToFile(total, "/sdcard/content");
		// This runs before the new process is started, so the kill does not target the process
		// that this call launches.
		Kill_Running_Process();
		try
		{
			StringBuilder res = new StringBuilder();
			// The result text gathered in res is not read afterwards. An IOException is printed
			// and not passed to the caller.
			Api.runScriptAsRoot(context, "./system/bin/demo_png telpo.png", res);

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 将标签信息持久化到文本文件中
	 */
	public static void writeTagToFile(String content, String filepath)
	{
		FileWriter fw = null;
		try
		{
			File file = new File(filepath);
			if (!file.exists())
			{
				file.createNewFile();
			}
			// FileWriter opened with a path replaces any earlier content. Write failures are
			// printed and never reach the caller.
			fw = new FileWriter(filepath);

			fw.write(content);
			fw.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fw != null)
			{
				try
				{
					fw.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将标签信息从文本文件中读出来
	 * @return 标签内容
	 */
	public static String readTagFromFile(String filepath)
	{
		BufferedReader br = null;
		String buf = "";
		try
		{
			File file = new File(filepath);
			if (!file.exists())
			{
				file.createNewFile();
			}
			br = new BufferedReader(new FileReader(filepath));
			// Only text up to the first line break is returned. A missing file is created and then
			// read as empty.
			if ((buf = br.readLine()) != null)
			{
				return buf;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		// For an empty file readLine gives null, so the method returns "" rather than null.
		return buf != null ? buf : "";
	}

	private static void Kill_Running_Process() // 杀掉demo_png进程
	{
		// Passes ps and the demo_png path to SystemCommandUtil.runSysProperty.
		SystemCommandUtil.runSysProperty("ps", "./system/bin/demo_png");
	}

	public static void TextBuffer_Clean() // 文字坐标、文字内容、文字字号、文字对齐模式全部清0
	{
		// Resetting Font to 0 lets the next Add_Text apply the default size of 16 again.
		for (int i = 0; i < MAX_TEXT_COUNT; i++)
		{
			TextArray.Coordinate[i * 2] = 0;
			TextArray.Coordinate[i * 2 + 1] = 0;
			TextArray.Content[i] = null;
			TextArray.Font[i] = 0;
			TextArray.Align[i] = 0;
		}
		TextArray.params[0] = 0;
		TextArray.params[1] = 0;
	}

	public static void ImageBuffer_Clean() // 图片坐标、图片path置0
	{
		for (int i = 0; i < MAX_IMG_COUNT; i++)
		{
			ImageArray.Coor_size[i * 4] = 0;
			ImageArray.Coor_size[i * 4 + 1] = 0;
			ImageArray.Coor_size[i * 4 + 2] = 0;
			ImageArray.Coor_size[i * 4 + 3] = 0;
			ImageArray.paths[i] = null;
		}
	}
	
	/**
	 *关闭副屏
	 * @param ctx
	 *          上下文对象
	 */
	public static void Close(
			Context ctx)
	{
		// Clearing comes first, so the following Display writes zeros and empty fields for every
		// slot and then relaunches demo_png; the last call kills it again.
		ViceScrUtil.TextBuffer_Clean();
		ViceScrUtil.ImageBuffer_Clean();
		ViceScrUtil.Display(ctx);
		ViceScrUtil.Kill_Running_Process();
	}

	/**
	 * Example: a size-40 text at y 5 becomes 5 minus 8, which is -3, and is clamped to 0.
	 */
	public static void Font_Top_Align()
	{
		// Moves each text's y up by a per-size offset and clamps it at 0. The shift is relative,
		// so a second call moves the text again. Sizes outside the six steps, including an unset
		// 0, are left alone.
		for (int i = 0; i < MAX_TEXT_COUNT; i++)
		{
			switch (TextArray.Font[i])
			{
			case FONT_SIZE1:
				break;
			case FONT_SIZE2:
				TextArray.Coordinate[2 * i + 1] -= 1;
				break;
			case FONT_SIZE3:
				TextArray.Coordinate[2 * i + 1] -= 3;
				break;
			case FONT_SIZE4:
				TextArray.Coordinate[2 * i + 1] -= 4;
				break;
			case FONT_SIZE5:
				TextArray.Coordinate[2 * i + 1] -= 5;
				break;
			case FONT_SIZE6:
				TextArray.Coordinate[2 * i + 1] -= 8;
				break;
			}
			if (TextArray.Coordinate[2 * i + 1] < 0)
				TextArray.Coordinate[2 * i + 1] = 0;
		}
	}

	/**
	 * Each shift equals the font size minus 12, for example 30 minus 12 gives 18, so a size-30
	 * text at y 30 moves to 12. As in Font_Top_Align, the shift is relative: repeated calls add
	 * up, values below 0 are clamped, and sizes 0 and 12 are left alone.
	 */
	public static void Font_Bottom_Align()
	{
		for (int i = 0; i < MAX_TEXT_COUNT; i++)
		{
			switch (TextArray.Font[i])
			{
			case FONT_SIZE1:
				break;
			case FONT_SIZE2:
				TextArray.Coordinate[2 * i + 1] -= 4;
				break;
			case FONT_SIZE3:
				TextArray.Coordinate[2 * i + 1] -= 8;
				break;
			case FONT_SIZE4:
				TextArray.Coordinate[2 * i + 1] -= 12;
				break;
			case FONT_SIZE5:
				TextArray.Coordinate[2 * i + 1] -= 18;
				break;
			case FONT_SIZE6:
				TextArray.Coordinate[2 * i + 1] -= 28;
				break;
			}
			if (TextArray.Coordinate[2 * i + 1] < 0)
				TextArray.Coordinate[2 * i + 1] = 0;
		}
	}

}
