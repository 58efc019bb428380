/*
 * Keeps the chosen difficulty as a short string in the private app file game_level.txt. The
 * constructor seeds the file with "1" if it is absent, setGameLevel overwrites it, and
 * getGameLevel reads the whole content back. I/O errors are swallowed and show up only as a false
 * or null result.
 */
package com.briridex.puzzle_lite;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameLevelOptions 
{
private static String  GAME_LEVEL_FILE_NAME= "game_level.txt";
ContextWrapper wrapper = null;
	public GameLevelOptions(Context context)
	{
		wrapper = new ContextWrapper(context); 
		if(!wrapper.getFileStreamPath(GAME_LEVEL_FILE_NAME).exists())
			createFile();
	}
	public  boolean  setGameLevel(String gameLevel)
	{
		boolean success = false;
		FileOutputStream fileOutPutStream = null;
		try 
		{
			// MODE_PRIVATE replaces the old content, so the file holds only the last level
			// written.
			fileOutPutStream = wrapper.openFileOutput(GAME_LEVEL_FILE_NAME, Context.MODE_PRIVATE);
			// Encodes with the platform default charset, the same default that getGameLevel uses
			// to decode.
			fileOutPutStream.write(gameLevel.getBytes());
			success=true;			
		}
		catch (IOException e) 
		{
		}
		finally
		{
			try 
			{
				if(fileOutPutStream!=null)
				{
					fileOutPutStream.flush();
					fileOutPutStream.close();
				}
			}
			catch (IOException e) 
			{
			}
		}
		return success;
	}
	public String getGameLevel()
	{
		FileInputStream fileInPutStream = null;
		String retValue = null;
		
		try 
		{
			fileInPutStream = wrapper.openFileInput(GAME_LEVEL_FILE_NAME);
			// The buffer is sized by available(), the byte count the stream reports as readable; a
			// stored "2" gives a one-byte buffer.
			byte[] reader = new byte[fileInPutStream.available()];
			while (fileInPutStream.read(reader) != -1) {}

			retValue = new String(reader);
		}
		catch (IOException e) 
		{
		}
		finally
		{
			try
			{
				if(fileInPutStream!=null )
					fileInPutStream.close();
			}
			catch(IOException e)
			{
			}
		}
		// null when the file could not be opened or read.
		return retValue;
	}
	public void createFile()
	{
		 try 
		 {
			 FileOutputStream fos = wrapper.openFileOutput(GAME_LEVEL_FILE_NAME,Context.MODE_PRIVATE);
			 byte bt[] = "1".getBytes();
			 fos.write(bt);
	         fos.close();
		 }
		 catch(Exception e)
		 {
	     }
		 System.out.println("file has been created");
	 }
}
