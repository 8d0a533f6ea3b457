// Stand-in for Fabric Loader: loads the mods on the class path; each @Inject runs at the head of its target.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ModLoader {
	private record Injection(Object mixin, Method method, boolean cancellable) {}

	private static final Map<String, List<Injection>> INJECTIONS = new HashMap<>();

	/** For each fabric.mod.json: applies its mixin configs, then runs its main entrypoints. */
	public static void load() throws Exception {
		ClassLoader loader = ModLoader.class.getClassLoader();
		for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
			JsonObject mod = read(url);
			// Fabric Loader treats mixins and entrypoints as optional and accepts object entries;
			// this stub needs both arrays and plain strings.
			for (JsonElement config : mod.getAsJsonArray("mixins")) {
				JsonObject mixins = read(loader.getResource(config.getAsString()));
				// Only the config's mixins list is applied; Mixin's client and server lists are
				// skipped.
				for (JsonElement name : mixins.getAsJsonArray("mixins"))
					apply(Class.forName(mixins.get("package").getAsString() + "." + name.getAsString()));
			}
			for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
				((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
		}
	}

	private static JsonObject read(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream())) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	/** @Mixin stays in the class file only, so its targets are read from there; @Inject is read at run time. */
	@SuppressWarnings("unchecked")
	private static void apply(Class<?> mixin) throws Exception {
		ClassNode node = new ClassNode();
		try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
			new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
		}
		AnnotationNode annotation = node.invisibleAnnotations.stream().filter(a -> a.desc.equals(Type.getDescriptor(Mixin.class))).findFirst().orElseThrow();
		// Targets come only from value; a string targets attribute, which Mixin also accepts, is
		// not read.
		List<Type> targets = (List<Type>) annotation.values.get(annotation.values.indexOf("value") + 1);
		Constructor<?> constructor = mixin.getDeclaredConstructor();
		constructor.setAccessible(true);
		Object instance = constructor.newInstance();
		for (Method method : mixin.getDeclaredMethods()) {
			Inject inject = method.getAnnotation(Inject.class);
			if (inject == null)
				continue;
			method.setAccessible(true);
			for (Type target : targets)
				for (String name : inject.method())
					INJECTIONS.computeIfAbsent(target.getClassName() + "." + name, k -> new ArrayList<>()).add(new Injection(instance, method, inject.cancellable()));
		}
	}

	/** Called at the head of a target method: runs its injections, and tells whether one cancelled it. */
	public static boolean inject(Class<?> target, String method, Object... args) {
		for (Injection injection : INJECTIONS.getOrDefault(target.getName() + "." + method, List.of())) {
			CallbackInfo info = new CallbackInfo(method, injection.cancellable());
			Object[] withInfo = Arrays.copyOf(args, args.length + 1);
			withInfo[args.length] = info;
			try {
				injection.method().invoke(injection.mixin(), withInfo);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			if (info.isCancelled())
				return true;
		}
		return false;
	}
}
