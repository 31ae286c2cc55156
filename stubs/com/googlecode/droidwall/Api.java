/*
 * Stand-in for the device's root shell (not the real droidwall Api): runScriptAsRoot runs the script
 * with sh in the folder named by the system property droidwall.root (by default "/", where the
 * device's root shell starts), waits for it, appends what it printed to res and returns its exit code.
 */
package com.googlecode.droidwall;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class Api
{
	public static int runScriptAsRoot(Context ctx, String script, StringBuilder res) throws IOException
	{
		Process sh = new ProcessBuilder("sh", "-c", script).directory(new File(System.getProperty("droidwall.root", "/")))
				.redirectErrorStream(true).start();
		res.append(new String(sh.getInputStream().readAllBytes()));
		try
		{
			return sh.waitFor();
		}
		catch (InterruptedException e)
		{
			throw new IOException(e);
		}
	}
}
