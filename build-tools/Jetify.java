/*
 * Rewrites compiled classes in place so their references to the old support-library packages point
 * at the matching AndroidX packages. main walks one package subtree under the folder named by
 * args[0] and runs every .class file through an ASM ClassRemapper. The Remapper swaps a matching
 * prefix taken from PREFIXES, and the result is written back over the same file. One class that
 * sits inside a support package is remapped too, then moved to the path of its new package so that
 * its location matches its new internal name.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Mosby 3.1.1 (served) was built against the old Android support library. This rewrites its unpacked classes in
 * the classes folder (args[0]) to the AndroidX names of the same classes, as Android's jetifier does.
 */
public class Jetify {
    /**
     * No key is a prefix of another key, so at most one entry can match a name, and the unordered
     * iteration of Map.of cannot change the result.
     */
    static final Map<String, String> PREFIXES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/app/", "androidx/fragment/app/",
            "android/support/v4/os/", "androidx/core/os/",
            "android/support/v4/util/", "androidx/collection/",
            "android/support/v4/view/", "androidx/customview/view/",
            "android/support/v7/app/", "androidx/appcompat/app/");

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    // Example: android/support/v4/app/Fragment becomes
                    // androidx/fragment/app/Fragment. A name that matches no prefix passes through
                    // unchanged, including names already converted to androidx, so a second run
                    // changes nothing.
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        List<Path> files;
        try (Stream<Path> s = Files.walk(root.resolve("com/hannesdorfmann"))) {
            // The paths are collected into a list before any file is rewritten, so the walk never
            // runs over files that are being written.
            files = s.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path p : files) {
            // Flag 0 asks ASM to recompute neither max stack sizes nor frames. Renaming types
            // leaves stack sizes unchanged, and the existing frames are copied through with their
            // type names remapped.
            ClassWriter w = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(p)).accept(new ClassRemapper(w, remapper), 0);
            Files.write(p, w.toByteArray());
        }
        Path accessor = root.resolve("android/support/v4/app/BackstackAccessor.class");
        if (Files.exists(accessor)) {
            ClassWriter w = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(accessor)).accept(new ClassRemapper(w, remapper), 0);
            Path target = root.resolve("androidx/fragment/app/BackstackAccessor.class");
            Files.createDirectories(target.getParent());
            Files.write(target, w.toByteArray());
            // The old file is deleted only after the new one is written. A rerun finds no file
            // here and skips this step.
            Files.delete(accessor);
        }
    }
}
