/*
 * Keeps the chosen number of puzzle pieces as text in an app-private file, so it survives between
 * runs. The constructor creates the file holding "9" if it does not exist yet. setNumberOfPieces
 * replaces the whole file with the given text, and getNumberOfPieces reads it back as a String.
 * I/O errors are swallowed: the setter then returns false and the getter returns null.
 */
package com.briridex.puzzle_lite;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NumberOfPieces {
	private static String PIECES_FILE_NAME = "no_of_pieces.txt";
	ContextWrapper wrapper = null;

	public NumberOfPieces(Context ctx) {
		wrapper = new ContextWrapper(ctx);
		// Creating the file here means a later read finds a value even before the user has picked
		// a count.
		if (!wrapper.getFileStreamPath(PIECES_FILE_NAME).exists()) {
			createFile();
		}

	}

	// --- writes the number of pieces to the file ---//
	public boolean setNumberOfPieces(String pieces) {
		FileOutputStream fos = null;
		boolean written = false;
		try {

			// MODE_PRIVATE opens the file for overwriting rather than appending, so it only ever
			// holds the last value written.
			fos = wrapper.openFileOutput(PIECES_FILE_NAME,
					Context.MODE_PRIVATE);
			fos.write(pieces.getBytes());

			// This is reached only if opening and writing both succeeded, so false means nothing
			// was stored.
			written = true;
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
		return written;
	};

	// --- reads the number of pieces from the file ---//
	public String getNumberOfPieces() {

		FileInputStream fis = null;
		String pieces = null;
		try {
			fis = wrapper.openFileInput(PIECES_FILE_NAME);
			// The buffer is sized from the bytes reported as available, and the loop reads into it
			// until read returns 0 or -1.
			byte[] input = new byte[fis.available()];
			while (fis.read(input) > 0) {}
			pieces = new String(input);

		} catch (IOException e) {

		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {

				}
			}

		}
		return pieces;
	}

	// --- creates the number of pieces file with the default of 9 ---//
	public void createFile() {
		try {
			FileOutputStream out = wrapper.openFileOutput(PIECES_FILE_NAME,
					Context.MODE_PRIVATE);
			out.write("9".getBytes());
			out.close();
		} catch (Exception e) {
		}
		System.out.println("file has been created");
	}
}
