/*
 * Stops processes by scanning a process listing: each output line that contains the given text is
 * taken as one process, and the pid in its second column is killed.
 */
package com.JalneVio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 系统命令 结束进程
 * @see ViceScrUtil
 */
public class SystemCommandUtil
{
	/**
	 * 运行进程列表命令，结束每一行含有 processCommand 的进程（第二列为进程号）
	 * @param listCommand
	 *        进程列表命令，如 ps
	 * @param processCommand
	 *        要结束的进程命令
	 */
	public static void runSysProperty(String listCommand, String processCommand)
	{
		try
		{
			Process ps = Runtime.getRuntime().exec(listCommand);
			BufferedReader br = new BufferedReader(new InputStreamReader(ps.getInputStream()));
			String line;
			while ((line = br.readLine()) != null)
			{
				if (line.contains(processCommand))
				{
					// For example "root 1234 1 sleep 31" is trimmed and split on whitespace into
					// root, 1234, and so on, giving pid 1234.
					String pid = line.trim().split("\\s+")[1];
					Runtime.getRuntime().exec(new String[] { "kill", pid }).waitFor();
				}
			}
			br.close();
			ps.waitFor();
		}
		catch (IOException e)
		{
			// Failures are only printed here, so the caller gets no sign that a listing or kill
			// failed.
			e.printStackTrace();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
