/*
 * Static helpers for plain file work on string paths: reading a whole file into a String,
 * overwriting a file with a String, creating a file or directory along with its missing parents,
 * deleting recursively and copying bytes. read, write, createNewFileOrDir and copy catch their own
 * IOException, print the stack trace and return a fallback (text read so far, the File object, or
 * false) instead of throwing. copy goes through createNewFileOrDir, so both of its ends exist
 * before the streams open.
 */
package droid.frame.utils.lang;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileUtils {

	/**
	 * 文件读
	 */
	public static String read(String fileName) {
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		try {
			File file = new File(fileName);
			// A missing file gives an empty string, the same result as an empty file.
			if (!file.exists()) {
				return "";
			}
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(file)));
			String tempString = null;
			// readLine strips line terminators and they are not added back, so the lines "a" and
			// "b" come back as "ab".
			while ((tempString = reader.readLine()) != null) {
				sb.append(tempString);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 文件写
	 */
	public static void write(String fileName, String body) {
		BufferedOutputStream bw = null;
		try {
			File file = new File(fileName);
			if (!file.exists()) {
				// getParentFile is null for a bare name such as "f.txt", which then goes in the
				// working directory with no mkdirs call.
				if (file.getParentFile() != null && !file.getParentFile().exists())
					file.getParentFile().mkdirs();
				file.createNewFile();
			}
			// false opens the stream in overwrite mode, so earlier content is replaced rather than
			// appended; getBytes encodes with the platform default charset.
			bw = new BufferedOutputStream(new FileOutputStream(file, false));
			bw.write(body.getBytes());
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 创建文件或目录
	 */
	public static File createNewFileOrDir(String path) {
		File file = new File(path);
		try {
			// Only the parent-directory step uses the URL-decoded text; the File itself keeps the
			// raw path.
			String tempPath = decode(path);
			if (!file.exists()) {
				// A trailing slash marks a directory request: "a/b/" makes a and b and creates no
				// file.
				if (path.endsWith("/")) {
					file.mkdirs();
				} else {
					int lastIndexOf = tempPath.lastIndexOf("/");
					// For "data/x/f.txt" the cut gives "data/x", which is made before the file; a
					// slash at index 0, as in "/f.txt", leaves no parent to make.
					if (lastIndexOf > 0) {
						tempPath = tempPath.substring(0, lastIndexOf);
						File file2 = new File(tempPath);
						if (!file2.exists()) {
							file2.mkdirs();
						}
					}
					file.createNewFile();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	private static String enc = "UTF-8";
	private static String decode(String str) {
		try {
			str = URLDecoder.decode(str, enc);
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * 删除文件或目录
	 */
	public static boolean delFileOrDir(String path) {
		// Starts true, so a missing path counts as deleted; once one delete fails, && skips every
		// later delete and the result is false.
		boolean state = true;
		File dir = new File(path);
		if (dir.exists()) {
			if (dir.isDirectory()) {
				File[] files = dir.listFiles();
				// An empty directory is deleted at once; otherwise its entries (a sub-directory with all it
				// holds) first, then itself.
				if (files.length == 0)
					dir.delete();
				else {
					for (int i = 0, flen = dir.listFiles().length; i < flen; i++) { // 遍历删除文件
						if (files[i].isDirectory()) {
							state = state && delFileOrDir(files[i].getAbsolutePath());
						} else {
							state = state && files[i].delete();
						}
					}
					state = state && dir.delete();
				}
			} else {
				state = dir.delete();
			}
		}
		return state;
	}

	/**
	 * 复制文件
	 */
	public static boolean copy(String entry, String entryofnew) {
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			// A missing source is created empty here, so copying it gives an empty target and
			// true.
			File fromFile = createNewFileOrDir(entry);
			File toFile = createNewFileOrDir(entryofnew);
			bis = new BufferedInputStream(new FileInputStream(fromFile));
			// FileOutputStream truncates an existing target before the copy starts.
			bos = new BufferedOutputStream(new FileOutputStream(toFile));
			int len;
			byte[] buf = new byte[8192];
			// Copies in 8 KB chunks and writes only the len bytes that each read filled.
			while ((len = bis.read(buf)) != -1)
				bos.write(buf, 0, len);
			// bos is closed, and so flushed, before true reaches the caller.
			bos.close();
			return true;

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only after an IOException; the finally block closes both streams either way.
		return false;
	}
}
