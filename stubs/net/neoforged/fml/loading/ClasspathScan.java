// Part of the stand-in for FML (NeoForge 21.1), not the real loader: lists and reads resources
// under a folder of every classpath root, directory or jar. See README.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class ClasspathScan {
    /** The paths of all files under the folder, as resource names such as "data/x/recipe/y.json". */
    public static List<String> list(String folder) {
        List<String> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClasspathScan.class.getClassLoader().getResources(folder))) {
                if (url.getProtocol().equals("jar")) {
                    ((JarURLConnection) url.openConnection()).getJarFile().stream().map(entry -> entry.getName())
                            .filter(name -> name.startsWith(folder + "/") && !name.endsWith("/")).forEach(found::add);
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile)
                                .forEach(file -> found.add(folder + "/" + root.relativize(file).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    public static JsonElement readJson(String path) {
        try (Reader reader = new InputStreamReader(ClasspathScan.class.getClassLoader().getResourceAsStream(path),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
