import routines.IPAS;

/** Reads an image file, scales it to fit a size and writes it as JPEG: Resize in.png 100 out.jpg */
public class Resize {
	public static void main(String[] args) throws Exception {
		// FileToByteArray already returns JPEG bytes and throws on non-image files.
		byte[] jpg = IPAS.FileToByteArray(args[0]);
		IPAS.byteArrayToFile(IPAS.resize(jpg, Integer.parseInt(args[1])), args[2]);
	}
}
