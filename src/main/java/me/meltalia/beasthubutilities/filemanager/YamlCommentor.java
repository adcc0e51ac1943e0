/*
 * Rewrites a YAML file as plain text lines, either inserting '#'-prefixed comment lines at chosen
 * positions or at the end, or saving a FileConfiguration with its quoting changed. saveCommented
 * and fixComments work as a pair through static state. saveCommented snapshots the file's existing
 * lines into configText before overwriting the file from the configuration. fixComments must run
 * after it, patching that snapshot with the spawn point lines of the rewritten file. Every method
 * reads the whole file into memory first and returns silently when the file is missing or reading
 * or writing fails.
 */
package me.meltalia.beasthubutilities.filemanager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

public class YamlCommentor {

    public static Map<Integer, String> comments;
    /**
     * Maps zero-based line index to line text, as read by the latest saveCommented call;
     * fixComments patches and writes these lines.
     */
    public static Map<Integer, String> configText;
    /**
     * x through world hold whole lines that fixComments last found containing each spawn point
     * key; being static, they keep a previous call's value when a later file lacks that key.
     */
    private static String x;
    private static String y;
    private static String z;
    private static String pitch;
    private static String yaw;
    private static String world;

    /**
     * comments maps target line indices to comment text; a map with no entries leaves the lines as
     * read.
     */
    public static void addComments(File file, Map<Integer, String> comments) {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        Reader reader = new InputStreamReader(stream);
        BufferedReader input = new BufferedReader(reader);
        List<String> toSave = new ArrayList<String>();
        try {
            String temp;
            while ((temp = input.readLine()) != null) {
                toSave.add(temp);
            }
        } catch (IOException e) {
            try {
                input.close();
                return;
            } catch (IOException e1) {
                return;
            }
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                return;
            }
        }
        int maxIndex = Integer.MIN_VALUE;
        for (int i : comments.keySet()) {
            if (i > maxIndex) {
                maxIndex = i;
            }
        }
        // Pads with blank lines so the largest index is at most the list size, the highest
        // position List.add can insert at.
        while (maxIndex > toSave.size()) {
            toSave.add("");
        }
        // Inserting in ascending index order means each key is the comment's position in the
        // output: lines [a, b] with {0: x, 2: y} become [#x, a, #y, b].
        for (int i = 0; i <= maxIndex; i++) {
            if (comments.containsKey(i)) {
                String comment = comments.get(i);
                if (!(comment.startsWith("#"))) {
                    comment = "#" + comment;
                }
                toSave.add(i, comment);
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String s : toSave) {
            builder.append(s);
            builder.append("\n");
        }
        try {
            // Reading through InputStreamReader and writing through getBytes both use the platform
            // default charset.
            Files.write(file.toPath(), builder.toString().getBytes(), StandardOpenOption.WRITE);
        } catch (IOException e) {

        }
    }

    public static void addComment(File file, String comment, int line) {
        if (!(comment.startsWith("#"))) {
            comment = "#" + comment;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        Reader reader = new InputStreamReader(stream);
        BufferedReader input = new BufferedReader(reader);
        List<String> toSave = new ArrayList<String>();
        try {
            String temp;
            while ((temp = input.readLine()) != null) {
                toSave.add(temp);
            }
        } catch (IOException e) {
            try {
                input.close();
                return;
            } catch (IOException e1) {
                return;
            }
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                return;
            }
        }

        while (line > toSave.size()) {
            toSave.add("");
        }

        toSave.add(line, comment);
        StringBuilder builder = new StringBuilder();
        for (String s : toSave) {
            builder.append(s);
            builder.append("\n");
        }
        try {
            Files.write(file.toPath(), builder.toString().getBytes(), StandardOpenOption.WRITE);
        } catch (IOException e) {
        }
    }

    /**
     * Appends one comment line after the existing content.
     */
    public static void addComment(File file, String comment) {
        if (!(comment.startsWith("#"))) {
            comment = "#" + comment;
        }
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        Reader reader = new InputStreamReader(stream);
        BufferedReader input = new BufferedReader(reader);
        List<String> toSave = new ArrayList<String>();
        try {
            String temp;
            while ((temp = input.readLine()) != null) {
                toSave.add(temp);
            }
        } catch (IOException e) {
            try {
                input.close();
                return;
            } catch (IOException e1) {
                return;
            }
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                return;
            }
        }
        toSave.add(comment);
        StringBuilder builder = new StringBuilder();
        for (String s : toSave) {
            builder.append(s);
            builder.append("\n");
        }
        try {
            Files.write(file.toPath(), builder.toString().getBytes(), StandardOpenOption.WRITE);
        } catch (IOException e) {

        }
    }

    /**
     * Only a trailing single quote is swapped for replace; strings ending otherwise come back as
     * passed in.
     */
    public static String replaceLast(String s, char replace){
        if (s.endsWith("'")){
            return s.substring(0, s.length() - 1) + replace;
        }
        return s;
    }

    public static void saveCommented(FileConfiguration fileConfiguration, File file){
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        Reader reader = new InputStreamReader(stream);
        BufferedReader input = new BufferedReader(reader);
        // Both maps are replaced each call, so configText holds the file's lines from just before
        // this rewrite, which fixComments later writes back.
        comments = new HashMap<>();
        configText = new HashMap<>();
        try {
            String temp;
            int index = 0;
            while ((temp = input.readLine()) != null) {
                configText.put(index,temp);
                index++;
            }
        } catch (IOException e) {
            try {
                input.close();
                return;
            } catch (IOException e1) {
                return;
            }
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                return;
            }
        }


        List<String> toSave = new ArrayList<String>();
        String dataStream = fileConfiguration.saveToString();
        String[] list = dataStream.split("\n");
        // Each serialized line is requoted: the first quote after a key or list dash and a
        // trailing quote become double quotes, and escaped '' pairs collapse to one, so msg:
        // 'it''s' becomes msg: "it's".
        for(int b = 0; b < list.length; b++){
            String s = list[b];
            s = s.replaceFirst(": '", ": \"");
            s = s.replaceFirst("- '", "- \"");
            s = replaceLast(s, '"');
            s = s.replaceAll("''", "'");
            toSave.add(s);
        }


        StringBuilder builder = new StringBuilder();
        for (String s : toSave) {
            builder.append(s);
            builder.append("\n");
        }

        try {
            // Deleting and recreating the file first means the WRITE-only open starts from an
            // empty file instead of overwriting only the front of the old content.
            file.delete();
            file.createNewFile();
            Files.write(file.toPath(), builder.toString().getBytes(), StandardOpenOption.WRITE);
        } catch (IOException e) {

        }
    }

    // Copies the spawn point lines of the current file into the text kept by saveCommented and writes that text back
    public static void fixComments(FileConfiguration fileConfiguration, File file){
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return;
        }
        Reader reader = new InputStreamReader(stream);
        BufferedReader input = new BufferedReader(reader);
        // Read from the file as it now is, unlike configText, which holds the text from before
        // saveCommented.
        Map<Integer, String> allText = new HashMap<>();
        try {
            String temp;
            int index = 0;
            while ((temp = input.readLine()) != null) {
                allText.put(index, temp);
                index++;
            }
        } catch (IOException e) {
            try {
                input.close();
                return;
            } catch (IOException e1) {
                return;
            }
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                return;
            }
        }

        // Matching is by substring, so any line containing X: counts, and when several lines match
        // one key the one visited last is kept.
        for (Map.Entry<Integer, String> entry : allText.entrySet()) {
            String line = entry.getValue();
            if (line.contains("X:")){
                x = line;
            }
            if (line.contains("Y:")){
                y = line;
            }
            if (line.contains("Z:")){
                z = line;
            }
            if (line.contains("Pitch:")){
                pitch = line;
            }
            if (line.contains("Yaw:")){
                yaw = line;
            }
            if (line.contains("World:")){
                world = line;
            }
        }

        boolean spawnStored = false;
        // configText must already be filled by saveCommented; each of its lines containing a key
        // is replaced whole by the line captured above.
        for (Map.Entry<Integer, String> entry : configText.entrySet()) {
            String line = entry.getValue();
            if (line.contains("X:")){
                entry.setValue(x);
            }
            if (line.contains("Y:")){
                entry.setValue(y);
            }
            if (line.contains("Z:")){
                entry.setValue(z);
            }
            if (line.contains("Pitch:")){
                entry.setValue(pitch);
            }
            if (line.contains("Yaw:")){
                entry.setValue(yaw);
            }
            if (line.contains("World:")){
                entry.setValue(world);
                // Only a World: line marks the snapshot as holding a spawn point.
                spawnStored = true;
            }
        }
        // Text read before any spawn point was stored has no line to take the new one, so the file
        // is left as saveCommented wrote it.
        if (!spawnStored) return;
        List<String> toSave = new ArrayList<String>();
        int maxIndex = Integer.MIN_VALUE;
        for (int i : configText.keySet()) {
            if (i > maxIndex) {
                maxIndex = i;
            }
        }
        for (int i = 0; i <= maxIndex; i++) {
            if (configText.containsKey(i)) {
                toSave.add(i, configText.get(i));
            }
        }

        StringBuilder builder = new StringBuilder();
        for (String s : toSave) {
            builder.append(s);
            builder.append("\n");
        }

        try {
            // Recreated before writing for the same reason as in saveCommented.
            file.delete();
            file.createNewFile();
            Files.write(file.toPath(), builder.toString().getBytes(), StandardOpenOption.WRITE);
        } catch (IOException e) {

        }
    }
}
