/*
 * Shared helpers: a network check, the no-internet dialog, a null-tolerant string comparison, and
 * line-based reads and writes of the app's private files and raw resources. Missing local files
 * read as empty lists, and write failures are only printed.
 */
package com.soltevel.acio;

import android.app.*;
import android.content.Context;
import android.content.res.Resources;
import android.net.NetworkInfo;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Collectors;

public class Utils {

	public static boolean isNetwork(Context context) {
		// getActiveNetworkInfo gives null when there is no network, which yields false.
		NetworkInfo info = context.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showMsgInternet(Activity activity, int code) {
		new AlertDialog.Builder(activity).setTitle("No internet connection")
		.setMessage("Connect to the internet, or go PRO to work offline.")
		.setPositiveButton("OK", null).create().show();
	}

	/**
	 * A null first argument gives false. A null second argument against a non-null first also
	 * gives false, through equals.
	 */
	public static boolean stringCompare(String a, String b) {
		return a != null && a.equals(b);
	}

	/** Lines of a local file; none when it does not exist. */
	public static List<String> readLines(Context context, String fileName) {
		try {
			// A missing file throws NoSuchFileException, and bytes that are not valid UTF-8 throw
			// MalformedInputException. Both are IOExceptions, so either case gives an empty list.
			return Files.readAllLines(context.getFileStreamPath(fileName).toPath());
		} catch (IOException e) {
			return new ArrayList<>();
		}
	}

	/** Lines of a raw resource, named as in QPConfig */
	public static List<String> readRaw(Context context, String name) {
		Resources res = context.getResources();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(res.openRawResource(
				res.getIdentifier(name, "raw", context.getPackageName()))))) {
			return in.lines().collect(Collectors.toList());
		} catch (IOException e) {
			return new ArrayList<>();
		}
	}

	public static void writeFile(Context context, String fileName, String text, boolean append) {
		// MODE_APPEND adds to the file; MODE_PRIVATE replaces its whole content.
		try (FileOutputStream out = context.openFileOutput(fileName, append ? Context.MODE_APPEND : Context.MODE_PRIVATE)) {
			out.write(text.getBytes());
		} catch (IOException e) {
			// A failed write is only printed, so callers cannot tell it happened.
			e.printStackTrace();
		}
	}
}
