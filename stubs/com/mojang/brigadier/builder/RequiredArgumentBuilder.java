// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final ArgumentType<T> type;
	private SuggestionProvider<S> suggestions;

	private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
		super(name);
		this.type = type;
	}

	public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) { return new RequiredArgumentBuilder<>(name, type); }

	public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
		suggestions = provider;
		return this;
	}

	@Override
	public Object parse(String word) throws CommandSyntaxException { return type.parse(word); }

	@Override
	public void suggest(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
		// Without a provider nothing is suggested; Brigadier falls back to the argument type's own
		// suggestions.
		if (suggestions != null)
			suggestions.getSuggestions(context, builder);
	}
}
