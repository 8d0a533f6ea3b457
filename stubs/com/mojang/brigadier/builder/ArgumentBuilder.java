// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	public final String name;
	public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	public Predicate<S> requirement = source -> true;
	public Command<S> command;

	protected ArgumentBuilder(String name) { this.name = name; }

	/**
	 * Adds a child even when one of the same name exists; Brigadier merges a same-named child into
	 * the existing node.
	 */
	public T then(ArgumentBuilder<S, ?> child) {
		children.add(child);
		return getThis();
	}

	public T requires(Predicate<S> requirement) {
		this.requirement = requirement;
		return getThis();
	}

	public T executes(Command<S> command) {
		this.command = command;
		return getThis();
	}

	@SuppressWarnings("unchecked")
	protected T getThis() { return (T) this; }

	/** The value of a typed word, or null when the word is not for this node. */
	public abstract Object parse(String word) throws CommandSyntaxException;

	public abstract void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
