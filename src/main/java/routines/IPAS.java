/*
 * Converts images between Base64 text, byte arrays and files, re-encoding them as JPEG. Each
 * re-encoding path decodes with ImageIO, flattens the image through opaque onto an RGB canvas,
 * then writes JPEG bytes into an in-memory stream. No state is shared between calls.
 */
package routines;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.imgscalr.Scalr;

public class IPAS {
	public static byte[] base64toByteArray(String image) throws Exception {
		  // The MIME decoder skips line separators and other characters outside the Base64
		  // alphabet, so line-wrapped input still decodes.
		  byte[] decodedBytes = Base64.getMimeDecoder().decode(image);
		  return decodedBytes;
		}

	public static byte[] resize(byte[] imageBytes, int size) throws Exception{
		// With a single target size, Scalr keeps the aspect ratio and fits the longer side, so an
		// 800x400 image with size 200 becomes 200x100.
		BufferedImage image = Scalr.resize(ImageIO.read(new ByteArrayInputStream(imageBytes)), size);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(opaque(image), "jpg", baos);
		baos.flush();
		byte[] resized = baos.toByteArray();
		baos.close();
		return resized;
	}
	public static void byteArrayToFile(byte[] input, String filepath) throws Exception {

		File file = new File(filepath);

		// Creates or truncates the file, and the finally block closes it even if the write fails.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(input);
		} finally {
			out.close();
		}

	}
	public static byte[] FileToByteArray(String filepath) throws IOException{
		// Rescans the class path for image reader plugins before reading.
		ImageIO.scanForPlugins();
		BufferedImage image = ImageIO.read(new File(filepath));
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// ImageIO.read returns null when no registered reader knows the format, and opaque then
		// throws.
		ImageIO.write(opaque(image), "jpg", baos);
		baos.flush();
		byte[] imageInByte = baos.toByteArray();
		baos.close();
		image.flush();
		return imageInByte;
	}
	public static byte[] image_to_jpg(byte[] rawBytes) throws Exception {
		
		// Any failure, including an unreadable format that reaches opaque as null, is printed, and
		// the method returns null instead of throwing.
		try {
			InputStream input = new ByteArrayInputStream(rawBytes);
			BufferedImage originalImage = ImageIO.read(input);
			
			BufferedImage jpgImage = opaque(originalImage);
			
			// Assigning bytearray in Java to rawBytes
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ImageIO.write(jpgImage, "jpg", baos);
			baos.flush();
			rawBytes = baos.toByteArray();
			baos.close();
			jpgImage.flush();
			originalImage.flush();
			return rawBytes;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return null;

	}
	// The JPEG writer takes no alpha channel: it gets an RGB copy drawn over white.
	private static BufferedImage opaque(BufferedImage image) {
		// Transparent pixels come out white, because drawImage fills them with the given
		// background colour.
		BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.createGraphics().drawImage(image, 0, 0, Color.WHITE, null);
		return rgb;
	}


}
