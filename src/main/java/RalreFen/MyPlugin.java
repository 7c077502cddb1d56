/*
 * Answers the /metrictime chat command by converting a standard clock time, or the server's
 * current time, into a metric time of 10 hours, 100 minutes and 100 seconds per day. The
 * conversion turns hours, minutes and seconds into seconds since midnight, scales that by
 * 100000/86400, and splits the result back into metric fields. onEnable must run before onCommand,
 * because it sets the shared static logger that every command path writes to. Only players get a
 * conversion; any other sender gets a short refusal.
 */
package RalreFen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MyPlugin extends JavaPlugin implements Listener, CommandExecutor 
{
	/**
	 * Stays null until onEnable assigns it, so a command handled before enabling would fail on the
	 * first log call.
	 */
	private static Logger logger = null;
	//set the EOL
	private static String EOL = System.getProperty("line.separator");
	
    /**
     * Registers this object as its own event listener and plugin, then fetches the "Minecraft"
     * logger used by every later log line.
     */
    public void onEnable() 
    {
        getServer().getPluginManager().registerEvents(this, this);
        logger = Logger.getLogger("Minecraft");
    }
    /**
     * Matches only the literal label "metrictime", ignoring case, and returns true whenever it
     * matches, even on bad input, so the server never prints usage text for it; any other label
     * returns false.
     */
    public boolean onCommand( CommandSender sender, Command command, String label, String[] args ) 
    {
        if ( label.equalsIgnoreCase( "metrictime" )) 
        {
        	if (sender instanceof Player)
        	{
        		Player player = (Player) sender;
            		//the guts of the exercise goes here
            		logger.info("[MetricTime] Player '" + player.getName() + "' invoked /METRICTIME . ");
            		// With no argument the current time is converted; with one, the first argument
            		// is either a help keyword or a time, and any further arguments are ignored.
            		if (args.length > 0)	//some argument passed in
            		{
            			if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("about") || args[0].equalsIgnoreCase("?"))
            			{
            				//print out help
            				player.sendMessage(
            						"<MetricTime> This plugin will convert standard time to metric time.  "
            					 + EOL
            					 + "As with my Ship Time plugin, this is a rewrite of a program I wrote in college many years ago in Turbo Pascal 3.0.  "
            					 + EOL
            					 + "Back in high school (mumble-mumble years ago), I devised a system of metric time where the day was divided into 10 hours, each hour divided into 100 minutes, and each minute divided into 100 seconds. "
            					 + EOL
            					 + "Majoring in math and computer science in college, I wrote a Pascal program to implement my metric time system. "
            					 + EOL
            					 + "This was before the Internet was a thing, so I didn't know that some companies and countries already toyed with metric time standards and had come up with systems very similar to mine. "
            					 + EOL
            					 + "To get the current time, issue /METRICTIME .  "
            					 + "To convert standard time to metric time, issue /METRICTIME hh:mm:ss . "
            					 + EOL
            					 + "Thank you for using Quillmoss's MetricTime plugin! "
            					);
            			}
            			//parse it into hours minutes and seconds
            			else
            			{
		            		// Starts at 0 so the variable is definitely assigned, but it is only
		            		// read when parsing succeeds.
		            		long userTime = 0L;
		            		//process it into components
		            		//parse it into hours, minutes and seconds
		            		SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
		            		boolean valid = true;
		            		//see if we can parse the input
			    			try
			    			{
				    				// The parser is lenient by default and reads only as much of
				    				// the string as it needs, so "25:00:00" rolls over to 01:00:00
				    				// and trailing text after the seconds is ignored rather than
				    				// rejected.
				    				Date parsedTime = sdfTime.parse(args[0]);
				    				userTime = parsedTime.getTime();
			    					logger.info("[MetricTime] Standard time entered is " + prettyTime(userTime) + ". ");
			    			}
			    			catch (ParseException oops)
			    			{
			    					valid = false;
		    						player.sendMessage("<MetricTime> Silly player!  '" + args[0] + "' is not a valid standard time. ");
			    			}
		    				if (valid)
		    				{
		    					//well, if we got this far, it's official
				            	Calendar cal = Calendar.getInstance();
				            	// The parser and the Calendar both use the default time zone, so
				            	// the hour, minute and second read back are the ones the player
				            	// typed.
				            	cal.setTimeInMillis(userTime);
				            	int hour = cal.get(Calendar.HOUR_OF_DAY);
					    		int minute = cal.get(Calendar.MINUTE);
					    		int second = cal.get(Calendar.SECOND);
					    		logger.info("[MetricTime] Hour=" + hour + " Minute=" + minute + " Second=" + second);
					    		//convert to metric time
					    		//first, convert to seconds
					    		int secondsEntered = second + (minute*60) + (hour*3600);
					    		logger.info("[MetricTime] Standard seconds=" + secondsEntered);
					    		// 100000 metric seconds per 86400 standard seconds. Noon gives
					    		// 43200 * 100000 / 86400 = 50000.
					    		double exactMetricSeconds = secondsEntered * 100000.0 / 86400;
					    		// The cast truncates to whole metric seconds. The largest
					    		// input, 86399 seconds, gives 99998, which keeps metric hours
					    		// between 0 and 9.
					    		int metricSeconds = (int) exactMetricSeconds;
					    		logger.info("[MetricTime] Metric seconds=" + metricSeconds);
					    		//split the metric seconds into metric hours, minutes and seconds
					    		int metricMinutes = metricSeconds / 100;
					    		// The hours come from the full minute count before it is reduced,
					    		// so these two divisions must stay ahead of the subtractions.
					    		// Tracing 12345 metric seconds gives 123 minutes and 1 hour, then
					    		// 45 seconds and 23 minutes, which is 1:23:45.
					    		int metricHours = metricMinutes / 100;
					    		metricSeconds -= metricMinutes * 100;
					    		metricMinutes -= metricHours * 100;
					    		// Fields are printed without zero padding, so noon shows as 5:0:0.
					    		logger.info("[MetricTime] Metric time entered is " + metricHours + ":" + metricMinutes + ":" + metricSeconds + ". ");
					    		player.sendMessage(
					    				"<MetricTime> Standard time entered is " + prettyTime(userTime) + ".  "
					    					+ "Converted to metric time is " + metricHours + ":" + metricMinutes + ":" + metricSeconds + ".  "
					    					+ "Thank you for using Quillmoss's MetricTime plugin! "
					    					);
			    				}
            			}
            		}
            		else
            		{
		    			// Used only for the standard-time display; the fields below come from a
		    			// separate Calendar read of the same clock.
		    			long timeNow = System.currentTimeMillis();
		    			logger.info("[MetricTime] Standard time now is " + prettyTime(timeNow) + ". ");
		    			//get the current hour, minute and second
		            		Calendar cal = Calendar.getInstance();
		    	    		int hour = cal.get(Calendar.HOUR_OF_DAY);
		    	    		int minute = cal.get(Calendar.MINUTE);
		    	    		int second = cal.get(Calendar.SECOND);
		    	    		logger.info("[MetricTime] Hour=" + hour + " Minute=" + minute + " Second=" + second);
		    	    		//convert to metric time
		    	    		//first, convert to seconds
		    	    		int secondsNow = second + (minute*60) + (hour*3600);
		    	    		logger.info("[MetricTime] Standard seconds since midnight=" + secondsNow);
		    	    		// Uses the same scaling and truncation as the typed-time path, so a
		    	    		// given second of the day converts to the same metric time on both
		    	    		// paths.
		    	    		double exactMetricSeconds = secondsNow * 100000.0 / 86400;
		    	    		int metricSeconds = (int) exactMetricSeconds;
		    	    		logger.info("[MetricTime] Metric seconds since midnight=" + metricSeconds);
		    	    		//split the metric seconds into metric hours, minutes and seconds
		    	    		int metricMinutes = metricSeconds / 100;
		    	    		int metricHours = metricMinutes / 100;
		    	    		metricSeconds -= metricMinutes * 100;
		    	    		metricMinutes -= metricHours * 100;
		    	    		logger.info("[MetricTime] Metric time now is " + metricHours + ":" + metricMinutes + ":" + metricSeconds + ". ");
		    	    		player.sendMessage(
		    	    				"<MetricTime> Standard time now is " + prettyTime(timeNow) + ".  "
		    	    					+ "Metric time now is " + metricHours + ":" + metricMinutes + ":" + metricSeconds + ".  "
		    	    					+ "Thank you for using Quillmoss's MetricTime plugin! "
		    	    					);
				}
            }
        	else
        	{
        		//only a player can send this command
			    sender.sendMessage("[MetricTime] Say what? ");
		        }
                return true;
            }
        return false; 
        }
	//figure out a nicely printable time
	private String prettyTime(Long time)
    {
    		// format treats the Long as milliseconds since the epoch and renders it as a 24-hour
    		// time in the default time zone.
    		SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
    		return sdfTime.format(time);
    }
}
