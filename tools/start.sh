#!/usr/bin/env bash
# The start (README "The start"): bash tools/start.sh [link] [email:password] [text>text...]
# Starts the app under Robolectric from MainActivity and writes target/start/screen.txt, and on
# x86_64 (where Robolectric's native graphics exist) target/start/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
graphics=()
case "$(uname -m)" in x86_64|amd64) graphics=(-Drobolectric.graphicsMode=NATIVE) ;; esac
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "${graphics[@]}" -Dstart.link="${1:-}" -Dstart.signIn="${2:-}" -Dstart.clicks="${3:-}" "${@:4}"
