/*
 * Keeps one string in a private app file, writing "0" to it when the file does not yet exist;
 * setArrayData replaces the whole content and getArrayData reads it back, with null returned when
 * reading fails.
 */
package com.briridex.puzzle_lite;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class RandomArray {
	ContextWrapper wrapper = null;
	private static String RANDOM_AYYAR_FILE_NAME = "randomArray.txt";

	public RandomArray(Context context) {
		wrapper = new ContextWrapper(context);
		if (!wrapper.getFileStreamPath(RANDOM_AYYAR_FILE_NAME).exists()) {
			createFile();
		}
	}

	/*
	 * Writes the random array data to the file
	 */
	public boolean setArrayData(String randomArray) {
		boolean success = false;
		FileOutputStream fos = null;
		try {
			fos = wrapper.openFileOutput(RANDOM_AYYAR_FILE_NAME,
					Context.MODE_PRIVATE);
			// MODE_PRIVATE overwrites the file; success is true once the write returns, and flush
			// or close errors do not change it.
			fos.write(randomArray.getBytes());
			success = true;
		} catch (IOException e) {
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		return success;
	}

	/*
	 * Reads the random array data from the file
	 */

	public String getArrayData() {
		FileInputStream fis = null;
		String randomArray = null;
		try {
			fis = wrapper.openFileInput(RANDOM_AYYAR_FILE_NAME);
			int bufferSize = fis.available();
			// The buffer is sized from available(), and all of it becomes the string, decoded with
			// the platform default charset.
			byte[] inputBuffer = new byte[bufferSize];
			while (fis.read(inputBuffer) > 0)
				;
			randomArray = new String(inputBuffer);
		} catch (IOException ex) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return randomArray;
	}

	public void createFile() {
		try {
			FileOutputStream fos = wrapper.openFileOutput(
					RANDOM_AYYAR_FILE_NAME, Context.MODE_PRIVATE);
			fos.write("0".getBytes());
			fos.close();
		} catch (Exception e) {
		}
		System.out.println("volume file has been created");
	}
}
