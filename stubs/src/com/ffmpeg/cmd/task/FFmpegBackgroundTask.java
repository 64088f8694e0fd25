package com.ffmpeg.cmd.task;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the FFmpeg command library's background task (no registry serves the library): it
 * runs the system's {@code ffmpeg} once per command, one command after another, on a thread of its
 * own, and reports to its {@link FFmpegListener} on the main thread as an AsyncTask would. Each
 * command is ffmpeg's argument list without the program name.
 */
public class FFmpegBackgroundTask {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d{2}):(\\d{2}(?:\\.\\d+)?)");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FFmpegListener listener;

    public void setListener(FFmpegListener listener) {
        this.listener = listener;
    }

    public void execute(String[]... commands) {
        new Thread(() -> run(commands), "FFmpegBackgroundTask").start();
    }

    private void run(String[][] commands) {
        String output = null;
        try {
            for (String[] args : commands) {
                String failure = runCommand(args);
                if (failure != null) {
                    post(() -> listener.onFailure(failure));
                    return;
                }
                output = args[args.length - 1];
            }
        } catch (InterruptedException e) {
            post(() -> listener.onCancel());
            return;
        }
        String result = output;
        post(() -> listener.onSuccess(result));
    }

    /** Runs one command; returns null when ffmpeg exits with 0, else its last message. */
    private String runCommand(String[] args) throws InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(args));
        Process process;
        try {
            process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            return e.getMessage();
        }
        String last = "";
        // ffmpeg ends its status lines with '\r' and its messages with '\n'.
        try (Reader err = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            for (int c = err.read(); c != -1; c = err.read()) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    int ms = (int) (((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 60
                            + Double.parseDouble(m.group(3))) * 1000);
                    post(() -> listener.onProgress(ms));
                }
                if (line.length() > 0) {
                    last = line.toString();
                }
                line.setLength(0);
            }
        } catch (IOException e) {
            last = e.getMessage();
        }
        try {
            return process.waitFor() == 0 ? null : last;
        } catch (InterruptedException e) {
            process.destroy();
            throw e;
        }
    }

    private void post(Runnable call) {
        if (listener != null) {
            mainHandler.post(call);
        }
    }
}
