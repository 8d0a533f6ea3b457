// Stand-in for Brigadier.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

	/** Runs a typed command, without its slash. */
	public int execute(String input, S source) throws CommandSyntaxException {
		String[] words = input.split(" ", -1);
		Map<String, Object> arguments = new HashMap<>();
		Command<S> command = walk(words, words.length, source, arguments).command;
		if (command == null)
			throw new CommandSyntaxException("Unknown or incomplete command");
		return command.run(new CommandContext<>(source, arguments));
	}

	/** The completions of the last word of a partly typed command. */
	public List<String> complete(String input, S source) throws CommandSyntaxException {
		String[] words = input.split(" ", -1);
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S, ?> node = walk(words, words.length - 1, source, arguments);
		SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
		for (ArgumentBuilder<S, ?> child : node.children)
			if (child.requirement.test(source))
				child.suggest(new CommandContext<>(source, arguments), builder);
		return builder.buildFuture().join().getList();
	}

	/** Follows the first count words down the nodes the source may use, keeping the arguments. */
	private ArgumentBuilder<S, ?> walk(String[] words, int count, S source, Map<String, Object> arguments) throws CommandSyntaxException {
		ArgumentBuilder<S, ?> node = root;
		for (int i = 0; i < count; i++) {
			ArgumentBuilder<S, ?> next = null;
			CommandSyntaxException error = new CommandSyntaxException(i == 0 ? "Unknown or incomplete command" : "Incorrect argument for command");
			// The first child in registration order that accepts the word wins; Brigadier instead
			// prefers a matching literal over argument children.
			for (ArgumentBuilder<S, ?> child : node.children) {
				if (next != null || !child.requirement.test(source))
					continue;
				try {
					Object value = child.parse(words[i]);
					if (value != null) {
						arguments.put(child.name, value);
						next = child;
					}
				} catch (CommandSyntaxException e) {
					error = e;
				}
			}
			if (next == null)
				throw error;
			node = next;
		}
		return node;
	}
}
