/*
 * JUnit tests run the plugin through the stub Console: each test loads it into a fresh temporary
 * data folder, joins Al with no permissions and Bo with chat.team, chat.nospam and chat.words,
 * then feeds command lines. act clears the captured stdout before each batch and returns it, so
 * every assertion sees only that batch's lines, in the form "name> message".
 */
package main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ChatManagerTest{
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	ChatManager plugin;

	@Before
	public void start() throws Exception{
		System.setOut(new PrintStream(out, true, "UTF-8"));
		plugin = (ChatManager)Console.load(dir.getRoot());
		act("join Al", "join Bo chat.team chat.nospam chat.words");
	}

	String act(String... lines){
		try{
			out.reset();
			for(String line : lines)Console.act(line);
			return out.toString("UTF-8");
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	@Test
	public void startReadsPlayers() throws Exception{
		// Al is the first online player because the stub keeps players in join order; start then
		// reloads the plugin from the same folder, so the ban must be read back from players.yml.
		ChatManager.chatban(Bukkit.getOnlinePlayers().iterator().next(), 2);
		start();
		assertEquals("Al> Muted for 2 min.\n", act("chat Al hi"));
	}

	@Test
	public void chatFormat(){
		assertEquals("Al> §7Al: §fhi\nBo> §7Al: §fhi\n", act("chat Al hi"));
	}

	@Test
	public void teamChat(){
		assertEquals("Bo> §c[Team] Bo: meet at #3\n", act("chat Bo #meet at #3"));
		assertEquals(4, act("chat Al #hi", "chat Bo hi").split("\n").length);
	}

	@Test
	public void spamWait(){
		act("chat Al hi", "chat Bo hi");
		assertEquals("Al> Slow down.\n", act("chat Al hi"));
		// wait 3 advances the stub scheduler 60 ticks before Al repeats the message.
		assertEquals(4, act("chat Bo hi", "wait 3", "chat Al hi").split("\n").length);
	}

	@Test
	public void deniedWords(){
		assertEquals("Al> Denied word.\n", act("chat Al you IDIOT"));
		assertEquals("Al> Denied word.\n", act("chat Al noob"));
		assertEquals(2, act("chat Bo idiot").split("\n").length);
	}

	@Test
	public void autoChatBan(){
		act("chat Al idiot", "chat Al idiot", "chat Al idiot");
		assertEquals("Al> Muted for 5 min.\n", act("chat Al idiot"));
		// wait 300 is 6000 ticks, five runs of the minute task, taking the 5-minute ban down to 0.
		assertEquals("Al> Denied word.\n", act("wait 300", "chat Al idiot"));
	}

	@Test
	public void chatBan(){
		ChatManager.chatban(Bukkit.getOnlinePlayers().iterator().next(), 2);
		// wait 60 runs the minute task once, leaving 1 of the 2 minutes, which must survive Al
		// quitting and rejoining.
		act("wait 60", "quit Al", "join Al");
		assertEquals("Al> Muted for 1 min.\n", act("chat Al idiot"));
		assertEquals(2, act("wait 60", "chat Al hi").split("\n").length);
	}

	@Test
	public void join() throws Exception{
		assertTrue(act("join Cy").endsWith("Cy> §eCy joined.\n"));
		assertTrue(new String(Files.readAllBytes(dir.getRoot().toPath().resolve("players.yml"))).contains("Name: Cy\n    PrivateMsg: true\n    ChatBan(min): 0"));
	}

	@Test
	public void quit(){
		assertEquals("Bo> §eAl left.\n", act("quit Al"));
	}

	@Test
	public void kick(){
		plugin.cfg.set("QuitMessage.Disable", true);
		assertEquals("", act("kick Al"));
	}
}
