// Stand-in for the campus server the app posts to: a small working replacement, not the real server.
package campusserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** Generated bodies the server hands out: captcha images, pictures and the update package. */
final class Media {
  static {
    System.setProperty("java.awt.headless", "true");
  }

  /** Characters a captcha may use; each has a 5x7 glyph below, so no system font is needed. */
  static final String GLYPH_CHARS = "23456789ABCDEFHKMNPRSTUVWXYZ";
  /** Seven rows per glyph, each row a char '0' + five bits (leftmost pixel is the high bit). */
  static final String GLYPHS = ">A1248ON11>11N26:BO22O@N11A>>@@NAA>O124888>AA>AA>>AA?11>>AAOAAANAANAAN>A@@@A>NAAAAANO@@N@@OO@@N@@@AAAOAAAABDHDBAAKEEAAAAIECAAANAAN@@@NAANDBA?@@>11NO444444AAAAAA>AAAAA:4AAAEEKAAA:4:AAAA:4444O1248@O";

  private Media() {
  }

  static String newCaptchaCode(Random random) {
    StringBuilder code = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      code.append(GLYPH_CHARS.charAt(random.nextInt(GLYPH_CHARS.length())));
    }
    return code.toString();
  }

  /** Draws the code with pixel glyphs, some jitter and noise lines, as a PNG. */
  static byte[] captcha(String code) throws IOException {
    Random random = new Random(code.hashCode());
    int scale = 4;
    BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(new Color(236, 242, 250));
    g.fillRect(0, 0, img.getWidth(), img.getHeight());
    for (int i = 0; i < code.length(); i++) {
      int glyph = GLYPH_CHARS.indexOf(code.charAt(i));
      g.setColor(new Color(20 + random.nextInt(90), 30 + random.nextInt(80), 90 + random.nextInt(120)));
      int x0 = 8 + i * 27 + random.nextInt(4);
      int y0 = 6 + random.nextInt(8);
      for (int row = 0; row < 7 && glyph >= 0; row++) {
        int bits = GLYPHS.charAt(glyph * 7 + row) - '0';
        for (int col = 0; col < 5; col++) {
          if ((bits & (1 << (4 - col))) != 0) {
            g.fillRect(x0 + col * scale + (row > 3 ? 1 : 0), y0 + row * scale, scale, scale);
          }
        }
      }
    }
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (int i = 0; i < 5; i++) {
      g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
      g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
    }
    for (int i = 0; i < 60; i++) {
      img.setRGB(random.nextInt(120), random.nextInt(44), random.nextInt(0xffffff));
    }
    g.dispose();
    return encode(img);
  }

  /**
   * A picture made from its path: avatars (paths under /photo/) get a head-and-shoulders figure,
   * other pictures a landscape; colours come from the path so each file looks the same every time.
   * A PNG.
   */
  static byte[] picture(String path) throws IOException {
    Random random = new Random(path.hashCode());
    boolean avatar = path.contains("/photo/");
    BufferedImage img = avatar ? new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB)
        : new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
    int w = img.getWidth();
    int h = img.getHeight();
    Graphics2D g = img.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    Color base = Color.getHSBColor(random.nextFloat(), 0.35f, 0.95f);
    g.setColor(base);
    g.fillRect(0, 0, w, h);
    if (avatar) {
      g.setColor(base.darker().darker());
      g.fillOval(35, 18, 50, 50);
      g.fillRoundRect(18, 74, 84, 60, 40, 40);
    } else {
      g.setColor(Color.getHSBColor(random.nextFloat(), 0.5f, 0.6f));
      g.fillOval(w - 90, 20, 50, 50);
      for (int i = 0; i < 3; i++) {
        g.setColor(Color.getHSBColor(random.nextFloat(), 0.4f, 0.45f + i * 0.1f));
        int peak = 40 + random.nextInt(w - 80);
        g.fillPolygon(new int[] {peak - 120, peak, peak + 120}, new int[] {h, 70 + random.nextInt(60), h}, 3);
      }
    }
    g.dispose();
    return encode(img);
  }

  /** The update package: a small zip laid out like an apk, with a manifest naming the version. */
  static byte[] appPackage(String fileName, String version, int size) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(out)) {
      zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
      zip.write(("Manifest-Version: 1.0\nCreated-By: campus stand-in server\nApp-File: " + fileName
          + "\nApp-Version: " + version + "\n").getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
      zip.putNextEntry(new ZipEntry("classes.dex"));
      byte[] filler = new byte[Math.max(256, size)];
      new Random(version.hashCode()).nextBytes(filler);
      zip.write(filler);
      zip.closeEntry();
    }
    return out.toByteArray();
  }

  private static byte[] encode(BufferedImage img) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
