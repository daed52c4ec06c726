// Build step: unpacks the pinned AARs (Maven puts no AAR on a class path) into target/classes and
// copies their res folders, in a form Debian's aapt 1 reads, for the resource link step.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarPrep {
    public static void main(String[] args) throws IOException {
        // Three positional arguments are required: the .aar folder, the class output folder and
        // the resource output folder.
        Path aarDir = Paths.get(args[0]), classesDir = Paths.get(args[1]), resOut = Paths.get(args[2]);
        Path marker = resOut.resolve("libs.txt");
        StringBuilder libs = new StringBuilder();
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
        // Sorting fixes the order of the marker names and of the unpacking, so when two AARs hold
        // a class at the same path the later name wins.
        Collections.sort(aars);
        // e.g. a.aar and b.aar give "a\nb\n", the same shape the check below builds from
        // libs.txt's first column.
        String names = aars.stream().map(a -> a.getFileName().toString().replaceAll("\\.aar$", "")).reduce("", (a, b) -> a + b + "\n");
        // Skips all work when the marker lists exactly these names; contents are not compared. The
        // marker is written only after every AAR is done, so a run that stops midway is repeated
        // in full next time.
        if (Files.exists(marker) && Files.readAllLines(marker).stream().map(l -> l.split("\t")[0] + "\n").reduce("", String::concat).equals(names)) return;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path libDir = resOut.resolve(name);
            // Null when there is no manifest or no package attribute; it is then written as the
            // text null, which AndroidRes skips.
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classesDir);
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        Path out = libDir.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is rewritten, as UTF-8; images and other binaries are copied
                        // byte for byte.
                        if (n.endsWith(".xml")) data = fixXml(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, data);
                    } else if (n.equals("R.txt")) {
                        Files.createDirectories(libDir);
                        Files.copy(zip.getInputStream(e), libDir.resolve("R.txt"), StandardCopyOption.REPLACE_EXISTING);
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            // One tab-separated line per AAR: name, package or null, and whether any res/ entry
            // was found.
            libs.append(name).append('\t').append(pkg).append('\t').append(hasRes).append('\n');
        }
        Files.createDirectories(resOut);
        Files.writeString(marker, libs.toString());
    }

    static void unjar(InputStream in, Path classesDir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Module descriptors and signature files are skipped, since the jars are merged into
            // one folder.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            Path out = classesDir.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** The aapt2 forms that aapt 1 can't read, written in the older form with the same meaning. */
    static String fixXml(String path, String xml) {
        if (path.startsWith("res/values")) {
            // e.g. <id name="a"/> and <id name="a"></id> both become <item type="id" name="a"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // e.g. <attr name="android:x" format="string"/> loses its format, whichever attribute
            // comes first; attrs outside the android: namespace keep theirs.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        } else {
            // Outside values folders "@id/x" becomes "@+id/x", so the reference declares the id
            // itself.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }
}
