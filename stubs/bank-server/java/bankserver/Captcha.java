/*
 * Stand-in bank server for running the app under Robolectric (not the bank's real server).
 *
 * Captcha images: four digits drawn with java.awt on a BufferedImage from a built-in 5x7 dot
 * font (no system fonts needed), with jitter and noise lines, written as PNG by javax.imageio.
 */
package bankserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Captcha {
	/** Rows of the digits 0-9, 5 dots wide (1 = ink), 7 rows each. */
	private static final String[] FONT = {
		"01110100011001110101110011000101110", "00100011000010000100001000010001110",
		"01110100010000100010001000100011111", "11111000100010000010000011000101110",
		"00010001100101010010111110001000010", "11111100001111000001000011000101110",
		"00110010001000011110100011000101110", "11111000010001000100010000100001000",
		"01110100011000101110100011000101110", "01110100011000101111000010001001100",
	};
	private static final int DOT = 3;

	private Captcha() {
	}

	static String newText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			sb.append((char) ('0' + BankServer.RANDOM.nextInt(10)));
		}
		return sb.toString();
	}

	static byte[] png(String text) throws IOException {
		Random rnd = new Random(BankServer.RANDOM.nextLong());
		int w = 100, h = 40;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xEEF3F8));
		g.fillRect(0, 0, w, h);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(150 + rnd.nextInt(80), 150 + rnd.nextInt(80), 150 + rnd.nextInt(80)));
			g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
		}
		for (int c = 0; c < text.length(); c++) {
			String glyph = FONT[text.charAt(c) - '0'];
			int x0 = 8 + c * 22 + rnd.nextInt(4), y0 = 6 + rnd.nextInt(8);
			g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), 60 + rnd.nextInt(120)));
			for (int i = 0; i < 35; i++) {
				if (glyph.charAt(i) == '1') {
					g.fillRect(x0 + (i % 5) * DOT, y0 + (i / 5) * DOT, DOT, DOT);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
