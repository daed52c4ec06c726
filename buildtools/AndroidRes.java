// Build step: links src/main/res with the AARs' res using Debian's aapt 1, writes the R classes of the
// app, of com.zenrarel.qualiacmodule and of each library (only the symbols of its R.txt), and tells
// Robolectric where the linked resources are (com/android/tools/test_config.properties).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public class AndroidRes {
    static final String APP = "com.zenrarel.sir.departmentallocations";
    static final String MODULE = "com.zenrarel.qualiacmodule";

    public static void main(String[] args) throws Exception {
        // The project folder, made absolute so the paths written into test_config.properties don't
        // depend on the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath().normalize(), target = base.resolve("target");
        Path aarRes = target.resolve("aar-res"), fullR = target.resolve("r-full"), genR = target.resolve("generated-sources/r");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        Path apk = target.resolve("resources.ap_");
        List<String[]> libs = new ArrayList<>();
        // AarPrep's libs.txt in sorted order: [0] name, [1] package or "null", [2] whether the AAR
        // has res.
        for (String line : Files.readAllLines(aarRes.resolve("libs.txt"))) if (!line.isBlank()) libs.add(line.split("\t"));

        // -m with -J writes R.java under package folders of r-full, and -F writes the linked
        // package. The app's res is the first -S; aapt takes the first match across -S folders, so
        // app resources win over library ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest.toString(), "-S", res.toString()));
        for (String[] lib : libs) if (lib[2].equals("true")) { cmd.add("-S"); cmd.add(aarRes.resolve(lib[0]).resolve("res").toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", fullR.toString(), "-F", apk.toString()));
        Files.createDirectories(fullR);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any R class is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Every R class below is cut from the app's R.java, so they all share the ids aapt
        // assigned in this one link.
        String appR = Files.readString(fullR.resolve(APP.replace('.', '/') + "/R.java"));
        Map<String, Map<String, String>> decls = parse(appR);
        write(genR, APP, appR);
        // Pattern.quote keeps the package's dots literal; only the package line changes.
        write(genR, MODULE, appR.replaceFirst("package " + Pattern.quote(APP) + ";", "package " + MODULE + ";"));
        Map<String, Map<String, Set<String>>> byPackage = new TreeMap<>();
        for (String[] lib : libs) {
            Path rTxt = aarRes.resolve(lib[0]).resolve("R.txt");
            if (lib[1].equals("null") || !Files.exists(rTxt)) continue;
            Map<String, Set<String>> symbols = byPackage.computeIfAbsent(lib[1], k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                // e.g. "int id title 0x7f0a0001" gives type id and name title; AARs sharing a
                // package fill one map.
                String[] f = line.trim().split("\\s+");
                if (f.length >= 3) symbols.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> e : byPackage.entrySet()) {
            // App and module already have full R classes and are not replaced by a subset.
            if (e.getValue().isEmpty() || e.getKey().equals(APP) || e.getKey().equals(MODULE)) continue;
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : e.getValue().entrySet()) {
                Map<String, String> fields = decls.getOrDefault(type.getKey(), Map.of());
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    // Symbols absent from the app's R are dropped; a type aapt did not produce
                    // gives an empty inner class.
                    if (fields.containsKey(name)) sb.append("    ").append(fields.get(name)).append('\n');
                }
                sb.append("  }\n");
            }
            write(genR, e.getKey(), sb.append("}\n").toString());
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_merged_resources=" + res
                + "\nandroid_merged_assets=" + assets + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + APP + "\n");
    }

    /** Field declarations of aapt's R.java by inner class and field name. */
    static Map<String, Map<String, String>> parse(String r) {
        Map<String, Map<String, String>> out = new HashMap<>();
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{").matcher(r);
        // Matches int and int[] fields, final or not; [^;]* also spans the lines of an array
        // initialiser.
        Pattern field = Pattern.compile("public static (?:final )?int(?:\\[\\])? (\\w+)\\s*=[^;]*;", Pattern.DOTALL);
        while (cls.find()) {
            // The class body ends at the first brace indented four spaces, as aapt lays out
            // R.java; if none follows, substring throws.
            int end = r.indexOf("\n    }", cls.end());
            Map<String, String> fields = new LinkedHashMap<>();
            Matcher f = field.matcher(r.substring(cls.end(), end));
            while (f.find()) fields.put(f.group(1), f.group());
            out.put(cls.group(1), fields);
        }
        return out;
    }

    static void write(Path genR, String pkg, String source) throws IOException {
        // e.g. package a.b gives genR/a/b/R.java, overwritten if present.
        Path file = genR.resolve(pkg.replace('.', '/') + "/R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, source);
    }
}
