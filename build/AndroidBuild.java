// Build helper run by exec-maven-plugin in generate-sources (plain JDK, single-file launch).
// It stands in for the Android Gradle plugin: unpacks the AARs that maven-dependency-plugin copied to
// target/aars (classes into target/classes, androidx.test ones into target/test-classes), rewrites the few
// aapt2-only resource constructs that Debian's aapt v1 rejects, runs one aapt call that packs the manifest,
// the app's and the libraries' resources into target/app.ap_ and writes the app's R, writes an R class per
// library package from that library's R.txt, and writes Robolectric's test_config.properties.
// Usage: java build/AndroidBuild.java BASEDIR TARGETDIR FRAMEWORK_RES_APK
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The static fields are set once at the start of main, and main is the only method that reads
 * them.
 */
public class AndroidBuild {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar");
        // The aar tree is wiped before anything is unpacked, so files from an earlier run are not
        // fed to aapt or to the library R step, such as AARs no longer present or the rewritten
        // copies fixResources left behind.
        deleteTree(unpacked);
        Files.createDirectories(unpacked);
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the unpack order between runs. When two jars hold the same class path,
            // the one copied later overwrites the earlier because the copies use REPLACE_EXISTING.
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                // Only a trailing ".aar" is stripped, so "foo.aar" unpacks to aar/foo, and that
                // name also picks the class folder below.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = unpacked.resolve(name);
                unzip(aar, dir);
                // Names that begin with "androidx.test" go to test-classes, so their classes are
                // only on the test classpath.
                Path classes = target.resolve(name.startsWith("androidx.test") ? "test-classes" : "classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (Stream<Path> j = Files.list(dir.resolve("libs"))) { j.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                // classes.jar is copied before the jars under libs, so a libs jar wins on a
                // clashing class path.
                for (Path jar : jars) unzipClasses(jar, classes);
                // Only AARs with a res folder take part in fixResources, the aapt -S list and the
                // library R step.
                if (Files.isDirectory(dir.resolve("res"))) libs.add(dir);
            }
        }
        // A TreeSet keeps the ids sorted and unique, so ids.xml is the same for the same inputs.
        Set<String> referencedIds = new TreeSet<>();
        for (Path lib : libs) fixResources(lib.resolve("res"), referencedIds);
        // The extra "_ids" resource folder declares every id that library XML references as
        // @id/name, so each such reference has a definition when aapt links the resources.
        Path ids = unpacked.resolve("_ids/res/values");
        Files.createDirectories(ids);
        StringBuilder idXml = new StringBuilder("<resources>\n");
        for (String id : referencedIds) idXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(ids.resolve("ids.xml"), idXml.append("</resources>\n"));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rDir = target.resolve("generated-sources/r");
        // Cleared so R sources of a package that is no longer built do not stay on the source
        // path.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // In aapt, -f overwrites existing output, -m writes R.java under package folders inside
        // the -J directory, and --auto-add-overlay lets a later -S folder add resources that
        // earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-S", base.resolve("src/main/res").toString()));
        // Sorting on a boolean puts false first, so the Material library's res folder follows the
        // app's res folder directly, and the other libraries follow it ordered by path.
        libs.sort(Comparator.comparing((Path p) -> !p.getFileName().toString().startsWith("com.google.android.material.material-"))
                .thenComparing(Path::toString));
        for (Path lib : libs) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        // The generated ids folder is always the last -S entry.
        cmd.add("-S"); cmd.add(unpacked.resolve("_ids/res").toString());
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // -F writes the packed resources, -J writes the app's R.java, and --output-text-symbols
        // writes target/R.txt, which is read below.
        cmd.addAll(List.of("-F", target.resolve("app.ap_").toString(), "-J", rDir.toString(),
                "--output-text-symbols", target.toString()));
        // The command is joined with plain spaces and no quoting, so a path with a space will not
        // round-trip from this file.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's own messages have already reached the console through inheritIO, and a non-zero
        // exit stops the build before any R or config file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Each R.txt line is "type kind name value", for example "int string app_name 0x7f0b0001",
        // keyed here as "string app_name". The split limit of 4 keeps an int[] value such as "{
        // 0x1, 0x2 }" whole despite its spaces.
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[3]);
        }
        String appPackage = packageOf(manifest);
        Path rLibs = target.resolve("generated-sources/r-libs");
        deleteTree(rLibs);
        // Seeding the set with the app package means a library with the same package gets no
        // second R. When two libraries share a package, only the first in the sorted libs order is
        // written.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Path lib : libs) {
            Path rTxt = lib.resolve("R.txt");
            // A library without an R.txt or a manifest gets no R class.
            if (!Files.exists(rTxt) || !Files.exists(lib.resolve("AndroidManifest.xml"))) continue;
            String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
            if (!done.add(pkg)) continue;
            writeLibraryR(pkg, rTxt, values, rLibs);
        }
        // The file goes under test-classes at com/android/tools, so Robolectric finds it on the
        // test classpath. It points at the source manifest, the app.ap_ that aapt packed and the
        // app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + target.resolve("app.ap_")
                + "\nandroid_custom_package=" + appPackage + "\n");
    }

    /**
     * Takes the first package="..." anywhere in the manifest text, and throws if there is none.
     */
    static String packageOf(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    /**
     * Rebuilds a library's R from its own R.txt but with the ids aapt gave in the app's R.txt.
     * Each kind becomes a nested class, sorted by the TreeMap, and its fields are "public static"
     * without final.
     */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> values, Path out) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String key = f[1] + " " + f[2], value = values.get(key);
            // A styleable index missing from the app table under its android-prefixed name is
            // looked up without the prefix. For example, "Foo_android_text" falls back to
            // "styleable Foo_text".
            if (value == null && f[1].equals("styleable") && f[2].contains("_android_"))
                value = values.get("styleable " + f[2].replace("_android_", "_"));
            // Any entry still unresolved becomes 0, or {} for an int[] array, so the class always
            // compiles.
            if (value == null) value = f[0].equals("int[]") ? "{}" : "0";
            types.computeIfAbsent(f[1], t -> new StringBuilder())
                    .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        // The package becomes the path, so "com.example.lib" is written to
        // out/com/example/lib/R.java.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.append("}\n"));
    }

    /**
     * Group 1 is the macro name and group 2 the body. The body is matched lazily with DOTALL so it
     * may span lines, and the whitespace after the closing tag is consumed so that removing it
     * leaves no gap.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern ID_REF = Pattern.compile("@id/([A-Za-z0-9_]+)");

    /**
     * Works on one library's res folder in three passes: delete API-qualified folders above 29,
     * gather macros from all XML, then rewrite each file and record the ids it references.
     */
    static void fixResources(Path res, Set<String> referencedIds) throws IOException {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.collect(Collectors.toList()); }
        for (Path dir : dirs) {
            // find() takes the first "-v" followed by digits. "values-night-v31" gives 31 and is
            // deleted, while "drawable-v21" and "values-v29" stay.
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) > 29) deleteTree(dir);
        }
        List<Path> files;
        // The walk runs after the deletions, so files of removed folders are never read or
        // rewritten.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // All macros are collected before any file is rewritten because a reference may sit in a
        // different file from its definition. If a name repeats, the last file in walk order wins.
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            // Definitions are dropped, and references are replaced in two forms, as a quoted
            // attribute value and as element text. For example, text="@macro/m" becomes
            // text="?attr/x" when macro m holds ?attr/x.
            String text = Files.readString(f), fixed = MACRO.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet())
                fixed = fixed.replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"")
                        .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            // Four rewrites follow. A bare <id name/> becomes an id item, and an android: attr
            // declared with a format loses the format. A declaration of android:lStar is removed
            // entirely. A percentage dimen such as <dimen name="a">50%</dimen> becomes <item
            // type="dimen" name="a">50%</item>.
            fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<attr format=\"[a-z|]+\" name=\"(android:[A-Za-z]+)\"\\s*/>", "<attr name=\"$1\"/>")
                    .replaceAll("<attr name=\"(android:[A-Za-z]+)\" format=\"[a-z|]+\"\\s*/>", "<attr name=\"$1\"/>")
                    .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                    .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
            // Ids are taken from the rewritten text of every XML file, including files that were
            // not changed.
            Matcher ids = ID_REF.matcher(fixed);
            while (ids.find()) referencedIds.add(ids.group(1));
            // Files are written only when a rewrite changed them, so unchanged files keep their
            // timestamps.
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    /**
     * Folder entries are skipped because parent folders are created from each file's path. An
     * entry whose normalised path falls outside dir is not written.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Because && binds tighter than ||, META-INF entries are skipped unless they are
                // under META-INF/services/ or end in .kotlin_module, which are the ones kept for
                // service loading and Kotlin metadata.
                if (e.isDirectory() || !out.startsWith(dir) || e.getName().startsWith("META-INF/")
                        && !e.getName().startsWith("META-INF/services/") && !e.getName().endsWith(".kotlin_module")) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing folder is a no-op. Reverse path order deletes children before their parents, so
     * each folder is empty when Files.delete reaches it.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
