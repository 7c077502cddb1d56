/*
 * Tests run the plug-in through StandInServer.main, feeding one typed line as standard input and
 * checking the captured standard output for expected text. The last test instead calls onCommand
 * directly.
 */
package RalreFen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.command.Command;
import org.junit.jupiter.api.Test;

import server.StandInServer;

// Each job runs as on a server: the stand-in server loads the plug-in from plugin.yml and is
// handed the lines typed by the player Steve ("/...") or at the console.
class MyPluginTest
{
    /**
     * Swaps the process-wide System.in and System.out, so calls must not overlap. The added
     * newline makes readLine return the line, and the end of input then ends the server's loop so
     * main returns.
     */
    private static String type(String line) throws Exception
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream((line + "\n").getBytes()));
        System.setOut(new PrintStream(answer, true));
        try
        {
            StandInServer.main(new String[] { "Steve" });
        }
        finally
        {
            // Restoring in finally keeps a failing run from leaving later tests reading or
            // printing into these buffers.
            System.setIn(in);
            System.setOut(out);
        }
        return answer.toString();
    }

    @Test
    void convertsAGivenTime() throws Exception
    {
        String answer = type("/metrictime 12:00:00");
        assertTrue(answer.contains("Standard time entered is 12:00:00."), answer);
        // 12:00:00 is half of a 24-hour day, and half of the 10 metric hours gives 5:0:0.
        assertTrue(answer.contains("Converted to metric time is 5:0:0."), answer);
    }

    @Test
    void refusesATimeWithoutSeconds() throws Exception
    {
        assertTrue(type("/metrictime 12:00").contains("Silly player!  '12:00' is not a valid standard time."));
    }

    @Test
    void givesTheTimeNow() throws Exception
    {
        String answer = type("/metrictime");
        assertTrue(answer.matches("(?s).*Standard time now is \\d\\d:\\d\\d:\\d\\d\\.  Metric time now is \\d:\\d{1,2}:\\d{1,2}\\..*"), answer);
    }

    @Test
    void explainsItself() throws Exception
    {
        assertTrue(type("/metrictime help").contains("This plugin will convert standard time to metric time."));
    }

    @Test
    void answersTheConsoleShortly() throws Exception
    {
        // With no leading "/", the server hands the line to the console sender.
        assertTrue(type("metrictime").contains("[MetricTime] Say what?"));
    }

    @Test
    void leavesOtherLabelsUnhandled()
    {
        // The sender lambda discards every message, so only the returned false is checked.
        assertFalse(new MyPlugin().onCommand(message -> {}, new Command(), "othertime", new String[0]));
    }
}
