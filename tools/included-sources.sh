#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources phase) from the project directory.
# Copies src/main/java and stubs/ into target/included-src, less the first-commit files named in
# excluded-sources.txt (the one exclusion list: files that don't compile yet). kotlinc and javac
# compile from the copy, so the files themselves stay where they are.
set -euo pipefail
out=target/included-src
list=$(mktemp)
grep -vE '^\s*(#|$)' excluded-sources.txt | sed 's|^|./|' > "$list" || true
rm -rf "$out"; mkdir -p "$out"
(cd src/main/java && tar cf - --anchored -X "$list" .) | (cd "$out" && tar xpf -)
if [ -d stubs ]; then (cd stubs && tar cf - .) | (cd "$out" && tar xpf -); fi
rm -f "$list"
echo "included-sources: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) files"
