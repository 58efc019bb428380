/*
 * Holds a save marker as text in its own private file, created with "0" on first construction;
 * setSaveOption overwrites it and getSaveOption returns it, or null on an IOException.
 */
package com.briridex.puzzle_lite;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SavedOrUnsaved {

	ContextWrapper wrapper = null;
	private static String SAVE_FILE_NAME = "saveOrUnsave.txt";

	public SavedOrUnsaved(Context context) {
		wrapper = new ContextWrapper(context);
		// Only a missing file is created, so a stored option survives new instances.
		if (!wrapper.getFileStreamPath(SAVE_FILE_NAME).exists()) {
			createFile();
		}

	}

	/*
	 * Writes the save option to the file
	 */
	public boolean setSaveOption(String save) {
		boolean success = false;
		FileOutputStream fos = null;
		try {
			fos = wrapper.openFileOutput(SAVE_FILE_NAME, Context.MODE_PRIVATE);
			// Bytes use the default charset; true means the write succeeded even if closing later
			// fails.
			fos.write(save.getBytes());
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
	 * Reads the save option from the file
	 */

	public String getSaveOption() {
		FileInputStream fis = null;
		String save = null;
		try {
			fis = wrapper.openFileInput(SAVE_FILE_NAME);
			// available() sets the buffer size, and an empty file yields an empty string rather
			// than null.
			int bufferSize = fis.available();
			byte[] inputBuffer = new byte[bufferSize];
			while (fis.read(inputBuffer) > 0)
				;
			save = new String(inputBuffer);
		} catch (IOException ex) {
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}
		return save;
	}

	public void createFile() {
		try {
			FileOutputStream fos = wrapper.openFileOutput(SAVE_FILE_NAME,
					Context.MODE_PRIVATE);
			fos.write("0".getBytes());
			fos.close();
		} catch (Exception e) {
		}
		System.out.println("volume file has been created");
	}
}
