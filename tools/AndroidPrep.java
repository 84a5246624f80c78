/*
 * Reads the compile and test AAR lists from the build folder and handles each AAR in turn: an
 * optional jetify into a cached copy, unpacking, then copying its classes.jar and libs jars into
 * the class folder for its list, while collecting non-empty res folders and their manifest
 * packages. Only after that loop does one aapt run merge the app's resources with the collected
 * ones, because its -S and --extra-packages arguments come from the loop. A properties file
 * pointing Robolectric at the result is written last.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks
 * every AAR dependency, rewrites the ones still compiled against android.support to androidx
 * (jetifier), copies their classes into the class output folders, and runs Debian's aapt over the
 * app's and the libraries' resources to make R.java and the resources package Robolectric loads.
 *
 * Arguments: project folder, framework-res.apk, build folder.
 */
public class AndroidPrep {

    /** Served AARs still compiled against android.support. */
    private static final Pattern SUPPORT_AARS = Pattern.compile("swipelayout|android-iconify|materialedittext");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        String framework = args[1];
        Path build = Path.of(args[2]);
        Path aarDir = build.resolve("aar");
        List<String> compileAars = readList(build.resolve("aar-compile.txt"));
        List<String> testAars = readList(build.resolve("aar-test.txt"));
        // An AAR named in both lists is handled once, and its classes go to classes rather than
        // test-classes.
        testAars.removeAll(compileAars);

        List<String> resDirs = new ArrayList<>();
        // Drops duplicate packages while keeping the order they were found in.
        Set<String> packages = new LinkedHashSet<>();
        // Built on the first matching AAR, so builds with none never load the jetifier config.
        Processor jetifier = null;
        for (String aar : concat(compileAars, testAars)) {
            File file = new File(aar);
            String name = file.getName().replaceAll("\\.aar$", "");
            // The pattern is searched in the whole path, so a match in a folder name also counts.
            if (SUPPORT_AARS.matcher(aar).find()) {
                if (jetifier == null) {
                    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
                    jetifier = Processor.Companion.createProcessor4(config, false, false, true, false, false, null,
                            TimestampsPolicy.Companion.getKEEP_PREVIOUS());
                }
                File out = build.resolve("jetified").resolve(file.getName()).toFile();
                // An existing jetified copy is reused and is not transformed again.
                if (!out.exists()) {
                    out.getParentFile().mkdirs();
                    jetifier.transform2(Set.of(new FileMapping(file, out)), true, false);
                }
                // The jetified copy is unpacked from here on, but aar still holds the original
                // path, so the compile-list lookup below still finds it.
                file = out;
            }
            Path dir = aarDir.resolve(name);
            unzip(file.toPath(), dir);
            Path classesOut = build.resolve(compileAars.contains(aar) ? "classes" : "test-classes");
            Path classesJar = dir.resolve("classes.jar");
            if (Files.exists(classesJar)) {
                unzip(classesJar, classesOut);
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                // The stream from Files.list holds the folder open until it is closed, hence the
                // try block.
                try (var jars = Files.list(libs)) {
                    for (Path jar : (Iterable<Path>) jars::iterator) {
                        unzip(jar, classesOut);
                    }
                }
            }
            Path res = dir.resolve("res");
            // An empty res folder is skipped, and its package is not recorded either.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                resDirs.add(res.toString());
                // Takes the first package attribute. If there is none, the resources are still
                // passed to aapt but that package is not named to it.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }

        Path rDir = build.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path apk = build.resolve("resources.ap_");
        // -f overwrites earlier output, -m makes package folders under -J, -I supplies the
        // framework resources, and --auto-add-overlay lets later -S folders add resources the
        // earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        // Packages are joined with colons, for example "a.b:c.d". With none, an empty string is
        // passed.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", rDir.toString(),
                "-F", apk.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // With inherited IO, aapt's messages appear in the build output. Any nonzero exit stops
        // the build.
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Robolectric's binary resources mode reads these three keys.
        Path config = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n"
                + "android_custom_package=es.velvenex.misquadarbitros\n");
    }

    private static List<String> readList(Path file) throws IOException {
        List<String> list = new ArrayList<>();
        // Trimming removes the trailing newline. Empty entries from an empty file or from doubled
        // separators are skipped, so on Unix "x.aar:y.aar\n" gives two entries.
        for (String entry : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                list.add(entry);
            }
        }
        return list;
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> all = new ArrayList<>(a);
        all.addAll(b);
        return all;
    }

    private static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path target = into.resolve(e.getName()).normalize();
                // Skips an entry whose normalized path leaves into, such as "../x", and skips jar
                // manifests and signature files so that none reach the merged class folders.
                if (!target.startsWith(into) || e.getName().matches("META-INF/(MANIFEST\\.MF|.*\\.(SF|RSA|DSA))")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    Files.createDirectories(target.getParent());
                    // The cast selects the stream overload, which copies only the current entry.
                    // REPLACE_EXISTING lets a later jar overwrite a same-named file, so list order
                    // decides which copy stays.
                    Files.copy((InputStream) in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
