package com.JalneVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViceScrUtilTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clean()
	{
		ViceScrUtil.TextBuffer_Clean();
		ViceScrUtil.ImageBuffer_Clean();
	}

	private static int screenPrograms() throws Exception
	{
		Process ps = new ProcessBuilder("ps", "-eo", "args").start();
		int n = 0;
		for (String line : new String(ps.getInputStream().readAllBytes()).split("\n"))
			if (line.contains("./system/bin/demo_png telpo.png"))
				n++;
		return n;
	}

	private static String content() throws Exception
	{
		return new String(Files.readAllBytes(Paths.get("/sdcard/content")));
	}

	@Test
	public void textIsPlacedWithDefaultOrSetFont()
	{
		ViceScrUtil.Add_TextCoord(0, 5, 7);
		ViceScrUtil.Add_Text(0, "a");
		ViceScrUtil.Set_Font(1, 30);
		ViceScrUtil.Add_Text(1, "b");
		assertEquals(5, TextArray.Coordinate[0]);
		assertEquals(7, TextArray.Coordinate[1]);
		assertEquals("a", TextArray.Content[0]);
		assertEquals(16, TextArray.Font[0]);
		assertEquals(30, TextArray.Font[1]);

		ViceScrUtil.Add_Text(20, "x");
		ViceScrUtil.Add_Image(-1, "p");
		assertNull(TextArray.Content[19]);
		assertArrayEquals(new String[3], ImageArray.paths);
	}

	@Test
	public void fontIsClampedAndSnappedToNearerStep()
	{
		int[][] cases = { { 5, 12 }, { 50, 40 }, { 13, 12 }, { 14, 16 }, { 18, 20 }, { 23, 24 }, { 27, 30 }, { 35, 40 } };
		for (int[] c : cases)
		{
			ViceScrUtil.Set_Font(0, c[0]);
			assertEquals("size " + c[0], c[1], TextArray.Font[0]);
		}
	}

	@Test
	public void alignOutOfRangeKeepsPrevious()
	{
		ViceScrUtil.Set_Align(0, ViceScrUtil.Align_Center);
		ViceScrUtil.Set_Align(0, 4);
		ViceScrUtil.Set_Align(0, -1);
		assertEquals(3, TextArray.Align[0]);
	}

	@Test
	public void paramsReplaceOnlyNegatives()
	{
		ViceScrUtil.Set_Params(-1, -5);
		assertArrayEquals(new int[] { 1000, 0 }, TextArray.params);
		ViceScrUtil.Set_Params(0, 0);
		assertArrayEquals(new int[] { 0, 0 }, TextArray.params);
	}

	@Test
	public void imageIsPlaced()
	{
		ViceScrUtil.Add_ImageCoord(1, 1, 2, 3, 4);
		ViceScrUtil.Add_Image(1, "p.png");
		assertArrayEquals(new int[] { 0, 0, 0, 0, 1, 2, 3, 4, 0, 0, 0, 0 }, ImageArray.Coor_size);
		assertEquals("p.png", ImageArray.paths[1]);
	}

	@Test
	public void displayWritesLayoutAndRestartsScreenProgram() throws Exception
	{
		ViceScrUtil.Add_TextCoord(0, 5, 7);
		ViceScrUtil.Add_Text(0, "a");
		ViceScrUtil.Add_ImageCoord(0, 1, 2, 3, 4);
		ViceScrUtil.Add_Image(0, "p.png");
		ViceScrUtil.Set_Params(1000, 3);
		ViceScrUtil.Display(context);
		ViceScrUtil.Display(context);
		String layout = content();
		int running = screenPrograms();
		ViceScrUtil.Close(context);
		assertEquals("5\u00027" + "\u00020".repeat(38)
				+ "\u0001a\u0002" + "\u0002".repeat(19)
				+ "\u000116" + "\u00020".repeat(19)
				+ "\u00010" + "\u00020".repeat(19)
				+ "\u00011\u00022\u00023\u00024" + "\u00020".repeat(8)
				+ "\u0001p.png\u0002" + "\u0002".repeat(2)
				+ "\u00011000\u00023", layout);
		assertEquals(1, running);
	}

	@Test
	public void closeWritesEmptyLayoutAndStopsScreenProgram() throws Exception
	{
		ViceScrUtil.Add_Text(0, "a");
		ViceScrUtil.Set_Params(1000, 3);
		ViceScrUtil.Display(context);
		ViceScrUtil.Close(context);
		assertEquals("0" + "\u00020".repeat(39)
				+ "\u0001" + "\u0002".repeat(20)
				+ "\u00010" + "\u00020".repeat(19)
				+ "\u00010" + "\u00020".repeat(19)
				+ "\u00010" + "\u00020".repeat(11)
				+ "\u0001" + "\u0002".repeat(3)
				+ "\u00010\u00020", content());
		assertEquals(0, screenPrograms());
	}

	@Test
	public void cleaningZeroesBuffers()
	{
		ViceScrUtil.Add_TextCoord(19, 5, 7);
		ViceScrUtil.Add_Text(19, "a");
		ViceScrUtil.Set_Align(19, 2);
		ViceScrUtil.Set_Params(1000, 3);
		ViceScrUtil.Add_ImageCoord(2, 1, 2, 3, 4);
		ViceScrUtil.Add_Image(2, "p.png");
		ViceScrUtil.TextBuffer_Clean();
		ViceScrUtil.ImageBuffer_Clean();
		assertArrayEquals(new int[40], TextArray.Coordinate);
		assertArrayEquals(new String[20], TextArray.Content);
		assertArrayEquals(new int[20], TextArray.Font);
		assertArrayEquals(new int[20], TextArray.Align);
		assertArrayEquals(new int[2], TextArray.params);
		assertArrayEquals(new int[12], ImageArray.Coor_size);
		assertArrayEquals(new String[3], ImageArray.paths);
	}

	private static void placeSixSizesAndUnset(int y)
	{
		int[] sizes = { 12, 16, 20, 24, 30, 40 };
		for (int i = 0; i < sizes.length; i++)
			ViceScrUtil.Set_Font(i, sizes[i]);
		for (int i = 0; i < 7; i++)
			ViceScrUtil.Add_TextCoord(i, 0, y);
	}

	private static int[] ys()
	{
		int[] ys = new int[7];
		for (int i = 0; i < 7; i++)
			ys[i] = TextArray.Coordinate[2 * i + 1];
		return ys;
	}

	@Test
	public void fontAlignShiftsPerSizeAgainAndClamps()
	{
		placeSixSizesAndUnset(10);
		ViceScrUtil.Font_Top_Align();
		assertArrayEquals(new int[] { 10, 9, 7, 6, 5, 2, 10 }, ys());
		ViceScrUtil.Font_Top_Align();
		assertArrayEquals(new int[] { 10, 8, 4, 2, 0, 0, 10 }, ys());

		placeSixSizesAndUnset(30);
		ViceScrUtil.Font_Bottom_Align();
		assertArrayEquals(new int[] { 30, 26, 22, 18, 12, 2, 30 }, ys());
		ViceScrUtil.Font_Bottom_Align();
		assertArrayEquals(new int[] { 30, 22, 14, 6, 0, 0, 30 }, ys());
	}

	@Test
	public void tagFileIsOverwrittenAndReadToFirstLine() throws Exception
	{
		String path = new File(tmp.getRoot(), "tag").getPath();
		assertEquals("", ViceScrUtil.readTagFromFile(path));
		assertTrue(new File(path).exists());
		ViceScrUtil.writeTagToFile("old\nlonger", path);
		ViceScrUtil.writeTagToFile("new\nsecond", path);
		assertEquals("new", ViceScrUtil.readTagFromFile(path));
		assertEquals("new\nsecond", new String(Files.readAllBytes(Paths.get(path))));
	}

	@Test
	public void runSysPropertyKillsOnlyMatchingProcesses() throws Exception
	{
		Process match = new ProcessBuilder("sleep", "31").start();
		Process other = new ProcessBuilder("sleep", "32").start();
		SystemCommandUtil.runSysProperty("ps", "sleep 31");
		assertTrue(match.waitFor(5, TimeUnit.SECONDS));
		assertTrue(other.isAlive());
		other.destroy();
	}
}
