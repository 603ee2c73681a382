/*
 * Tests the IPAS image routines on a blank 200x100 PNG built in memory: Base64 decoding, scaling,
 * writing and reading files, and JPEG conversion, plus how non-image bytes are handled. Results
 * are checked for the JPEG marker, then decoded to compare sizes.
 */
package routines;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;

public class IPASTest {
	static byte[] png(int width, int height, int type) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, type), "png", baos);
		return baos.toByteArray();
	}

	static BufferedImage jpg(byte[] bytes) throws Exception {
		// Fails unless the output starts with the JPEG start-of-image marker FF D8.
		assertEquals(0xFF, bytes[0] & 0xFF);
		assertEquals(0xD8, bytes[1] & 0xFF);
		return ImageIO.read(new ByteArrayInputStream(bytes));
	}

	@Test
	public void jobs() throws Exception {
		byte[] png = png(200, 100, BufferedImage.TYPE_INT_ARGB);
		assertArrayEquals(png, IPAS.base64toByteArray(Base64.getMimeEncoder().encodeToString(png)));
		BufferedImage small = jpg(IPAS.resize(png, 50));
		assertEquals(50, small.getWidth());
		// Scaling 200x100 to 50 keeps the 2:1 ratio, so the result is 50x25.
		assertEquals(25, small.getHeight());
		File file = File.createTempFile("ipas", ".png");
		file.deleteOnExit();
		IPAS.byteArrayToFile(png, file.getPath());
		assertArrayEquals(png, Files.readAllBytes(file.toPath()));
		// Reading the file back yields JPEG bytes, not the stored PNG, still 200 wide.
		assertEquals(200, jpg(IPAS.FileToByteArray(file.getPath())).getWidth());
		assertEquals(100, jpg(IPAS.image_to_jpg(png)).getHeight());
	}

	@Test
	public void noImage() throws Exception {
		assertNull(IPAS.image_to_jpg("no image".getBytes()));
		File file = File.createTempFile("ipas", ".txt");
		file.deleteOnExit();
		IPAS.byteArrayToFile("no image".getBytes(), file.getPath());
		try {
			// A file holding no image must make the read throw.
			IPAS.FileToByteArray(file.getPath());
			fail();
		} catch (Exception expected) {
		}
	}
}
