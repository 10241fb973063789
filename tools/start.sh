#!/usr/bin/env bash
# The start (README "The start"): bash tools/start.sh [-Dname=value...] [link] [email:password] [text>text...]
# Starts the app under Robolectric from MainActivity and writes target/start/screen.txt, and on
# x86_64 (where Robolectric's native graphics exist) target/start/screen.png. -D options go on to Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
case "$(uname -m)" in x86_64|amd64) graphics=(-Drobolectric.graphicsMode=NATIVE) ;; esac
options=()
args=()
for arg in "$@"; do case "$arg" in -D*) options+=("$arg") ;; *) args+=("$arg") ;; esac; done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "${graphics[@]}" -Dstart.link="${args[0]:-}" -Dstart.signIn="${args[1]:-}" -Dstart.clicks="${args[2]:-}" "${options[@]}"
